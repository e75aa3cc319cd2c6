/*
 * Describes a GraphQL query that fetches compliance questions for a business channel: the document
 * declares an optional Int variable, $businessChannel, and reads the scalar field
 * ob_compliance_questions, which has no sub-selection. BusinessChannelInputAdapter writes the
 * variable and ComplianceQuestionsAdapter reads the response into Data, whose single property is a
 * nullable String.
 */
package app.graphql

import A3.D_2
import A3.G_2
import A3.b_2
import A3.d_2
import A3.o_2
import E3.g_2
import app.graphql.adapter.BusinessChannelInputAdapter
import app.graphql.adapter.ComplianceQuestionsAdapter

class GetComplianceQuestionsQuery(
  val businessChannel: D_2<Int?>,
) : G_2<GetComplianceQuestionsQuery.Data> {
  override fun a(writer: g_2, customScalarAdapters: o_2) {
    BusinessChannelInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun b(): b_2<Data> {
    return d_2.d(ComplianceQuestionsAdapter)
  }

  override fun c(): String = Companion.document()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetComplianceQuestionsQuery) return false
    // The D_2 wrappers are compared with !=, so whether two queries are equal rests on D_2's own
    // equals.
    if (businessChannel != other.businessChannel) return false
    return true
  }

  override fun hashCode(): Int = businessChannel.hashCode()

  override fun id(): String = "518c1412864946f58adb22495bcbbcc0ba17c7beb5ea266b1dd734a11fb11e84"

  override fun name(): String = "getComplianceQuestions"

  override fun toString(): String = "GetComplianceQuestionsQuery(businessChannel=$businessChannel)"

  class Data(
    val obComplianceQuestions: String?,
  ) : G_2.a_2 {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (obComplianceQuestions != other.obComplianceQuestions) return false
      return true
    }

    override fun hashCode(): Int = obComplianceQuestions.hashCode()

    /**
     * Prints the snake_case field name from the document, ob_compliance_questions, rather than the
     * Kotlin property name.
     */
    override fun toString(): String = "Data(ob_compliance_questions=$obComplianceQuestions)"
  }

  companion object {
    fun document(): String = "query getComplianceQuestions(\$businessChannel: Int) { ob_compliance_questions(business_channel: \$businessChannel) }"
  }
}

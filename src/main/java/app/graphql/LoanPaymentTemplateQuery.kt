/*
 * Asks for one loan's intent_to_proceed_received flag by guid; serializeVariables writes the guid,
 * and adapter() reads the reply into Data and Loan.
 */
package app.graphql

import app.graphql.adapter.GuidOwnerAdapter
import app.graphql.adapter.LoanAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Optional lets the caller either leave guid out of the variables or send it, including an
 * explicit null, which the document allows because $guid is declared as a nullable ID.
 */
data class LoanPaymentTemplateQuery(
  val guid: Optional<String?>,
) : Query<LoanPaymentTemplateQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  override fun name(): String = "LoanPaymentTemplate"

  override fun id(): String =
      "af99196dbfd416a024fda60856f21071c47c814bc76534e9c2559d212b1f0cfb"

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = LoanAdapter.obj()

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
    GuidOwnerAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val loan: Loan?,
  ) : Query.Data

  /**
   * The flag is nullable, so null here is distinct from false.
   */
  data class Loan(
    val intent_to_proceed_received: Boolean?,
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query LoanPaymentTemplate(\$guid: ID) { loan(guid: \$guid) { intent_to_proceed_received } }"
  }
}

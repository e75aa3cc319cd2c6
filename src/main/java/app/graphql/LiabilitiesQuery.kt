/*
 * Defines the liabilities GraphQL query, which fetches the liabilities for one credit report.
 * CreditReportIdInputAdapter writes the single creditReportId, LiabilitiesAdapter reads the reply
 * into Data, and each Liability pairs its __typename with a LiabilityFragment. equals and hashCode
 * depend only on creditReportId, so two queries for the same report compare equal.
 */
package app.graphql

import app.graphql.adapter.CreditReportIdInputAdapter
import app.graphql.adapter.LiabilitiesAdapter
import app.loan.graphql.LiabilityFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class LiabilitiesQuery(
  val creditReportId: String
) : Query<LiabilitiesQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CreditReportIdInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LiabilitiesAdapter.obj()

  override fun document(): String = query()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LiabilitiesQuery) return false
    if (creditReportId != other.creditReportId) return false
    return true
  }

  override fun hashCode(): Int = creditReportId.hashCode()

  override fun toString(): String = "LiabilitiesQuery(creditReportId=$creditReportId)"

  /**
   * Fixed constant, unchanged by any edit to query().
   */
  override fun id(): String = "0f032008bdc8818c6d55c10b947041fcacb9d973e01f82dc019f1d968ac47a38"

  override fun name(): String = "liabilities"

  /**
   * Neither the list nor its entries can be null. Data and Liability do not override toString, so
   * they keep the data-class one.
   */
  data class Data(
    val liabilities: List<Liability>
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (liabilities != other.liabilities) return false
      return true
    }

    override fun hashCode(): Int = liabilities.hashCode()
  }

  /**
   * __typename is kept because the document selects it next to ...LiabilityFragment. The
   * liability's own fields are held in LiabilityFragment, not here.
   */
  data class Liability(
    val `__typename`: String,
    val liabilityFragment: LiabilityFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Liability) return false
      if (`__typename` != other.`__typename`) return false
      if (liabilityFragment != other.liabilityFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var result = `__typename`.hashCode()
      result = 31 * result + liabilityFragment.hashCode()
      return result
    }
  }

  companion object {
    /**
     * The text carries both fragment definitions. LiabilityFragment spreads
     * LiabilityPropertyFragment inside liabilityProperty, and GraphQL requires every spread
     * fragment to be defined in the same document, so dropping either definition makes the
     * operation invalid.
     */
    fun query(): String = "query liabilities(${'$'}creditReportId: ID!) { liabilities(creditReportId: ${'$'}creditReportId) { __typename ...LiabilityFragment } }  fragment LiabilityPropertyFragment on LiabilityProperty { id creditReportId street1 street2 city state zip propertyStatus subjectProperty address }  fragment LiabilityFragment on Liability { id liabilityProperty { __typename ...LiabilityPropertyFragment } creditReportId accountIdentifier accountOwnershipType accountStatusDate accountStatusType accountType highCreditAmount monthlyPaymentAmount pastDueAmount unpaidBalanceAmount creditorName lienPosition taxesIncluded paidBeforeClosing omit }"
  }
}

/*
 * Describes one GraphQL mutation that takes a loan GUID and an underwriting system type and
 * returns new findings for that loan, as a findings summary, a list of errors, or both. The
 * instance carries the two variables, serializeVariables hands it to LoanRefAdapter to write them
 * as JSON, document() supplies the operation text from the companion object, and adapter() wraps
 * FetchNewFindingsAdapter2 with obj() to read the response into the nested Data, FetchNewFindings,
 * AusFindings and Error classes. Every class here compares and hashes by value over all its
 * fields.
 */
package app.graphql

import app.graphql.adapter.FetchNewFindingsAdapter2
import app.graphql.adapter.LoanRefAdapter
import app.loan.graphql.AusFindingsSummary
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.model.AusActionableError
import loan.model.AutomatedUnderwritingSystemType

class AusFetchNewFindingsSummaryForLoanMutation(
  val loanGuid: String,
  val ausType: AutomatedUnderwritingSystemType
) : Mutation<AusFetchNewFindingsSummaryForLoanMutation.Data> {
  override fun rootField() = A3.rootOf("Mutation")

  override fun name(): String = "ausFetchNewFindingsSummaryForLoan"

  override fun document() = query

  override fun adapter(): Adapter<Data> = FetchNewFindingsAdapter2.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = LoanRefAdapter.toJson(writer, customScalarAdapters, this)

  override fun id(): String = "8b975e8df918320f257ae97ff0c558c761204f466676d8da4f1b77069ba63d1b"

  /**
   * Two mutations are equal when both variables match, so requests built from the same loan and
   * system type count as the same operation.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is AusFetchNewFindingsSummaryForLoanMutation) return false

    return this.loanGuid == other.loanGuid && this.ausType == other.ausType
  }

  override fun hashCode(): Int {
    var result = loanGuid.hashCode()
    // Folds the second field in with the usual factor 31, keeping hashCode consistent with equals
    // over loanGuid and ausType.
    result = 31 * result + ausType.hashCode()

    return result
  }

  override fun toString(): String {
    return "AusFetchNewFindingsSummaryForLoanMutation(loanGuid=$loanGuid, ausType=$ausType)"
  }

  class Data(val fetchNewFindings: FetchNewFindings?) : Mutation.Data {

    override fun equals(other: Any?) = other is Data && this.fetchNewFindings == other.fetchNewFindings

    /**
     * A null fetchNewFindings hashes to 0 through Kotlin's nullable hashCode extension, so no null
     * check is needed here.
     */
    override fun hashCode() = fetchNewFindings.hashCode()

    override fun toString() = "Data(fetch_new_findings=$fetchNewFindings)"
  }

  class Error(val message: String?, val type: AusActionableError?) {

    override fun equals(other: Any?) = other is Error && this.message == other.message && this.type == other.type

    /**
     * Each null field contributes 0, so an Error with both fields null hashes to 0, and one with
     * only type set hashes to type's hash alone.
     */
    override fun hashCode(): Int {
      var result = (message?.hashCode() ?: 0) * 31
      result += (type?.hashCode() ?: 0)
      return result
    }

    override fun toString() = "Error(message=$message, type=$type)"
  }

  /**
   * Both parts are nullable and independent, so a response may carry findings, errors, both or
   * neither.
   */
  class FetchNewFindings(val ausFindings: AusFindings?, val errors: List<Error>?) {

    override fun equals(other: Any?) = other is FetchNewFindings && this.ausFindings == other.ausFindings && this
        .errors == other.errors

    override fun hashCode(): Int {
      var result = (ausFindings?.hashCode() ?: 0) * 31
      result += (errors?.hashCode() ?: 0)
      return result
    }

    override fun toString() = "Fetch_new_findings(aus_findings=$ausFindings, errors=$errors)"
  }

  /**
   * __typename is kept beside the fragment data because the query selects `__typename
   * ...AusFindingsSummaryType` inside aus_findings.
   */
  class AusFindings(val __typename: String, val ausFindingsSummaryType: AusFindingsSummary) {

    override fun equals(other: Any?) = other is AusFindings && this.__typename == other.__typename && this
        .ausFindingsSummaryType == other.ausFindingsSummaryType

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + ausFindingsSummaryType.hashCode()
      return result
    }

    override fun toString() = "Aus_findings(__typename=$__typename, ausFindingsSummaryType=$ausFindingsSummaryType)"
  }

  companion object {

    /**
     * Variable names loanGuid and ausType are both declared non-null, so the JSON written by
     * serializeVariables must supply each; the fragment definition follows the operation in the
     * same string.
     */
    val query: String
      get() =
        "mutation ausFetchNewFindingsSummaryForLoan(\$loanGuid: ID!, \$ausType: AutomatedUnderwritingSystemType!) { fetch_new_findings(loan_guid: \$loanGuid, aus_type: \$ausType) { aus_findings { __typename ...AusFindingsSummaryType } errors { message type } } }  fragment AusFindingsSummaryType on AusFinding { aus_identifier submission_date recommendation analysis { ltv housing_expense_ratio total_expense_ratio } loan_detail { loan_type_code interest_rate combined_loan_amount } }"
  }
}

/*
 * Defines a query that asks for one loan, its credit state and its latest finding, passing the
 * same guid variable to all three root fields. The methods return the fixed id, the query text and
 * the name, and hand variable writing to OptionalGuidInputAdapter. Results are typed on Data
 * through the adapter from LoanFindingsAdapter.d(). Equality and hashing depend on guid alone.
 */
package app.graphql

import A3.D_2
import A3.G_2
import A3.b_2
import A3.d
import A3.o_2
import E3.g_2
import app.graphql.adapter.LoanFindingsAdapter
import app.graphql.adapter.OptionalGuidInputAdapter
import app.loan.graphql.BottomSheetLoanFragment
import java.util.Date

/**
 * Fetches the loan, its credit state and latest finding for the loan bottom sheet.
 */
class BottomSheetLoanQuery(
  val guid: D_2<String?>
) : G_2<BottomSheetLoanQuery.Data> {

  override fun id(): String = OPERATION_ID

  /**
   * Returns the whole query string, including every fragment reachable from the
   * BottomSheetLoanFragment spread, such as LoanAppUserFragment nested under BorrowerPairFragment.
   */
  override fun c(): String = Companion.document()

  override fun name(): String = OPERATION_NAME

  /**
   * Passes the writer, the scalar adapters and this instance to OptionalGuidInputAdapter. The only
   * property here is guid, so guid is the only value that adapter can read from this query.
   */
  override fun a(writer: g_2, customScalarAdapters: o_2) {
    OptionalGuidInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The adapter is typed on Data, so whatever it produces must fill loan, creditState and
   * latestFinding.
   */
  override fun b(): b_2<Data> = LoanFindingsAdapter.d()

  /**
   * Compares guid with its own equals and nothing else, which agrees with hashCode below. Two
   * queries built with equal guid values are therefore interchangeable as keys.
   */
  override fun equals(other: Any?): Boolean = when {
    this === other -> true

    other !is BottomSheetLoanQuery -> false

    this.guid != other.guid -> false

    else -> true
  }

  /**
   * Uses the hash of guid alone, so it stays consistent with equals.
   */
  override fun hashCode(): Int = guid.hashCode()

  override fun toString(): String = "BottomSheetLoanQuery(guid=$guid)"

  /**
   * Root of the result. loan and latestFinding may be null, but creditState is non-null, so a
   * response without creditState cannot be held by this class.
   */
  data class Data(
    val loan: Loan?,
    val creditState: CreditState,
    val latestFinding: LatestFinding?
  ) : G_2.a_2

  /**
   * Keeps __typename beside the fragment data, because the document asks for __typename next to
   * the ...BottomSheetLoanFragment spread.
   */
  data class Loan(
    val __typename: String,
    val bottomSheetLoanFragment: BottomSheetLoanFragment
  )

  /**
   * The field's type is written in full as loan.model.CreditState because this nested class has
   * the same simple name.
   */
  data class CreditState(
    val state: loan.model.CreditState
  )

  /**
   * Holds only the submission time of the latest finding, requested with the same guid as the
   * loan.
   */
  data class LatestFinding(
    val submissionAt: Date
  )

  companion object Companion {
    /**
     * $guid is declared as a nullable ID and feeds loan, creditState and latestFinding. The
     * fragment definitions follow the operation in the same string.
     */
    fun document(): String = "query BottomSheetLoan(\$guid: ID) { loan(guid: \$guid) { __typename ...BottomSheetLoanFragment } creditState(loanGuid: \$guid) { state } latestFinding(loanGuid: \$guid) { submissionAt } }  fragment OBLoanFragment on ObLoan { guid id rate rate_lock_apr rate_lock_expiration_date rate_lock_p_and_i_pmt rate_lock_period rate_lock_price rate_lock_request_date status }  fragment CreditReportBottomSheetFragment on CreditReport { id updated_at }  fragment LoanMilestoneFragment on LoanMilestone { completed isCurrentMilestone notes status status_time loan_milestone_definition { step name description client_msg partner_msg originator_msg } }  fragment LoanPropertyFragment on LoanProperty { street city state zip }  fragment LoanAppUserFragment on AppUser { id guid first_name last_name unformatted_phone allow_loan_app_access last_activity_at default_loan_guid user_loan_apps { guid loan_id submitted submitted_at created_at created_at_index updated_at total_phases phases_complete } servicer_profile { guid } loans { guid created_at updated_at loan_milestones { __typename ...LoanMilestoneFragment } loan_property { __typename ...LoanPropertyFragment } loan_amount active loan_number } loan_borrower { id home_phone cell_phone work_phone } partner { id guid } user { email } }  fragment LoanBorrowerFragment on LoanBorrower { first_name last_name id main_phone home_phone cell_phone work_phone email econsent_status app_user { __typename ...LoanAppUserFragment } guid }  fragment BorrowerPairFragment on BorrowerPair { pair_index pair_id borrower { __typename ...LoanBorrowerFragment } co_borrower { __typename ...LoanBorrowerFragment } }  fragment LoanDocFragment on LoanDoc { id guid borrower_completed_at image_url name status notes can_view }  fragment LoanDocFolderFragment on LoanDocFolder { guid name status status_message borrower_complete_count borrower_marked_completed_at loan_docs { __typename ...LoanDocFragment } }  fragment AllowableCustomFormRequestsFragment on AllowableCustomFormRequest { form_type button_label }  fragment BottomSheetLoanFragment on Loan { id guid loan_app_guid active allow_loan_app_access loan_amount loan_program created_at updated_at loan_number has_disclosure_packages has_credit_reports allow_credit_order allow_voa_order has_voa_order pending_voa_orders needing_report_approval_voa_orders allow_prequal allow_pre_approval can_request_du_findings can_view_du_findings allow_request_loan_info_access partner_can_view_doc_status_section partner_can_view_milestones dynamic_letters_enabled partner_loan_task_count { complete total } rate_lock_enabled rate_locked rate_expiration_time ob_loan { __typename ...OBLoanFragment } credit_reports { __typename ...CreditReportBottomSheetFragment } borrower { app_user { __typename ...LoanAppUserFragment } } borrower_pairs { __typename ...BorrowerPairFragment } appraisals { appraisal_histories { nodes { servicer_read } } } loan_milestones { __typename ...LoanMilestoneFragment } loan_doc_folders { __typename ...LoanDocFolderFragment } allowable_custom_form_requests { __typename ...AllowableCustomFormRequestsFragment } }"

    /**
     * Value returned by id(). It is kept as a constant apart from the query text, so editing
     * document() leaves it unchanged.
     */
    const val OPERATION_ID: String = "e0c71db88be11e195da3f01a39acc84e800e9de8ef59854c866689fe4bdd9ba1"

    /**
     * Must stay equal to the operation name BottomSheetLoan declared at the start of document().
     */
    const val OPERATION_NAME: String = "BottomSheetLoan"
  }
}

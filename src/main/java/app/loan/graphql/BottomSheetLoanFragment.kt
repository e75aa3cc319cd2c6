/*
 * Holds one loan record as a typed GraphQL fragment result, with nested classes mirroring the
 * nested selections. Data-class equality, hashing and copy cover every constructor field. Each
 * nested type that carries `__typename` wraps a separately declared fragment class, so deeper
 * loan, credit report, user, milestone and folder data lives in those types. Nullable fields may
 * be absent, while non-null ones such as `loan_milestones`, the dates and several permission flags
 * must always be supplied.
 */
package app.loan.graphql

import java.util.Date

data class BottomSheetLoanFragment(
  val id: String,
  val guid: String,
  val loan_app_guid: String?,
  val active: Boolean?,
  val allow_loan_app_access: Boolean,
  val loan_amount: Double?,
  val loan_program: String?,
  val created_at: Date,
  val updated_at: Date,
  val loan_number: String?,
  val has_disclosure_packages: Boolean?,
  val has_credit_reports: Boolean?,
  val allow_credit_order: Boolean?,
  val allow_voa_order: Boolean?,
  val has_voa_order: Boolean?,
  val pending_voa_orders: Int?,
  val needing_report_approval_voa_orders: Int?,
  val allow_prequal: Boolean,
  val allow_pre_approval: Boolean?,
  val can_request_du_findings: Boolean,
  val can_view_du_findings: Boolean,
  val allow_request_loan_info_access: Boolean?,
  val partner_can_view_doc_status_section: Boolean?,
  val partner_can_view_milestones: Boolean?,
  val dynamic_letters_enabled: Boolean?,
  val partner_loan_task_count: PartnerLoanTaskCount?,
  val rate_lock_enabled: Boolean?,
  val rate_locked: Boolean?,
  val rate_expiration_time: Date?,
  val ob_loan: ObLoan?,
  val credit_reports: List<CreditReport>?,
  val borrower: Borrower?,
  val borrower_pairs: List<BorrowerPair>?,
  val appraisals: List<Appraisal>?,
  val loan_milestones: List<LoanMilestone>,
  val loan_doc_folders: List<LoanDocFolder>?,
  val allowable_custom_form_requests: List<AllowableCustomFormRequest>?
) {
  /**
   * Both counts are plain Ints, and nothing here requires `complete` to be at most `total`.
   */
  data class PartnerLoanTaskCount(
    val complete: Int,
    val total: Int
  )

  /**
   * Pairs the GraphQL `__typename` with a reused fragment, the same shape used by the other
   * wrappers that have a `__typename` field.
   */
  data class ObLoan(
    val __typename: String,
    val oBLoanFragment: LoanFragment2
  )

  data class CreditReport(
    val __typename: String,
    val creditReportBottomSheetFragment: CreditReportBottomSheetFragment
  )

  /**
   * `app_user` is nullable, so a borrower can be present with no user attached.
   */
  data class Borrower(
    val app_user: AppUser?
  )

  data class AppUser(
    val __typename: String,
    val loanAppUserFragment: LoanAppUserFragment
  )

  data class BorrowerPair(
    val __typename: String,
    val borrowerPairFragment: BorrowerPairFragment
  )

  /**
   * Reaching a `servicer_read` flag passes three nullable steps: the `appraisals` list,
   * `appraisal_histories`, then `nodes`.
   */
  data class Appraisal(
    val appraisal_histories: AppraisalHistories?
  )

  data class AppraisalHistories(
    val nodes: List<Node>?
  )

  data class Node(
    val servicer_read: Boolean
  )

  /**
   * Unlike the other lists on the loan, `loan_milestones` is non-null, though it may still be
   * empty.
   */
  data class LoanMilestone(
    val __typename: String,
    val loanMilestoneFragment: LoanMilestoneFragment
  )

  data class LoanDocFolder(
    val __typename: String,
    val loanDocFolderFragment: LoanDocFolderFragment
  )

  data class AllowableCustomFormRequest(
    val __typename: String,
    val allowableCustomFormRequestsFragment: AllowableCustomFormRequestsFragment
  )
}

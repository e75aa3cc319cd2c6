package app.loan.graphql

import java.util.Date

/**
 * Fields are read-only vals. Equality and hashCode cover every field, so two instances with the
 * same data compare equal. Nullable fields need checks before use, while loan_milestones,
 * created_at and updated_at are never null.
 */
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
  val partner_loan_task_count: Partner_loan_task_count?,
  val rate_lock_enabled: Boolean?,
  val rate_locked: Boolean?,
  val rate_expiration_time: Date?,
  val ob_loan: Ob_loan?,
  val credit_reports: List<Credit_report>?,
  val borrower: Borrower?,
  val borrower_pairs: List<Borrower_pair>?,
  val appraisals: List<Appraisal>?,
  val loan_milestones: List<Loan_milestone>,
  val loan_doc_folders: List<Loan_doc_folder>?,
  val allowable_custom_form_requests: List<Allowable_custom_form_request>?
) {
  /**
   * Two independent counts; nothing here relates complete to total.
   */
  data class Partner_loan_task_count(
    val complete: Int,
    val total: Int
  )

  /**
   * Wraps the nested fragment together with its __typename, a shape repeated by the other wrapper
   * classes here.
   */
  data class Ob_loan(
    val __typename: String,
    val oBLoanFragment: LoanFragment2
  )

  data class Credit_report(
    val __typename: String,
    val creditReportBottomSheetFragment: CreditReportBottomSheetFragment
  )

  data class Borrower(
    val app_user: App_user?
  )

  data class App_user(
    val __typename: String,
    val loanAppUserFragment: LoanAppUserFragment
  )

  data class Borrower_pair(
    val __typename: String,
    val borrowerPairFragment: BorrowerPairFragment
  )

  data class Appraisal(
    val appraisal_histories: Appraisal_histories?
  )

  /**
   * Both appraisal_histories and its nodes list can be null, so reading servicer_read takes two
   * null checks.
   */
  data class Appraisal_histories(
    val nodes: List<Node>?
  )

  data class Node(
    val servicer_read: Boolean
  )

  data class Loan_milestone(
    val __typename: String,
    val loanMilestoneFragment: LoanMilestoneFragment
  )

  data class Loan_doc_folder(
    val __typename: String,
    val loanDocFolderFragment: LoanDocFolderFragment2
  )

  data class Allowable_custom_form_request(
    val __typename: String,
    val allowableCustomFormRequestsFragment: AllowableCustomFormRequestsFragment
  )
}

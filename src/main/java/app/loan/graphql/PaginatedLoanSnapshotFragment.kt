/*
 * Holds one loan snapshot with snake_case property names and typed wrappers for milestones,
 * borrower pairs, the linked ob_loan and appraisals. Most scalars are nullable. id, guid,
 * created_at, updated_at and loan_milestones are required.
 */
package app.loan.graphql

import java.util.Date

data class PaginatedLoanSnapshotFragment(
	val id: String,
	val guid: String,
	val borrower_full_name: String?,
	val loan_amount: Double?,
	val created_at: Date,
	val updated_at: Date,
	val active: Boolean?,
	val is_last_completed_milestone_visible: Boolean?,
	val loan_milestones: List<LoanMilestone?>,
	val borrower_pairs: List<BorrowerPair?>?,
	val rate_locked: Boolean?,
	val rate_lock_enabled: Boolean?,
	val rate_lock_color: String?,
	val ob_loan: ObLoan?,
	val appraisals: List<Appraisal?>?,
	val disclosure_alert_count: Int?,
	val pending_voa_orders: Int?,
	val needing_report_approval_voa_orders: Int?,
	val partner_can_view_doc_status_section: Boolean?,
	val partner_can_view_milestones: Boolean?,
	val partner_loan_task_count: PartnerLoanTaskCount?
) {
	/**
	 * Each wrapper pairs the typename with a single fragment.
	 */
	data class ObLoan(
		val __typename: String,
		val oBLoanFragment: LoanFragment2,
	)

	data class LoanMilestone(
		val __typename: String,
		val loanMilestoneFragment: LoanMilestoneFragment,
	)

	data class BorrowerPair(
		val __typename: String,
		val borrowerPairFragment: BorrowerPairFragment,
	)

	data class Appraisal(
		val appraisal_histories: AppraisalHistories?,
	)

	data class AppraisalHistories(
		val nodes: List<Node?>?,
	)

	/**
	 * servicer_read is non-null on every node, though a node, the nodes list and
	 * appraisal_histories may each be null.
	 */
	data class Node(
		val servicer_read: Boolean,
	)

	/**
	 * Both counts are required whenever a task count object is present.
	 */
	data class PartnerLoanTaskCount(
		val complete: Int,
		val total: Int,
	)
}

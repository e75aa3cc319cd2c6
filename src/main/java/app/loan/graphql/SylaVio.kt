/*
 * Holds one loan record as plain immutable values with no logic of its own. Nested classes mirror
 * nested objects, so a reader walks from the top-level record down to milestones, borrowers,
 * agents, partners and appraisal histories. Being data classes, all of them get value-based
 * equals, hashCode and copy.
 */
package app.loan.graphql

import java.util.Date

/**
 * Only id, guid, allow_prequal and loan_milestones are non-null, so callers must null-check every
 * other field before use.
 */
data class SylaVio(
    val id: String,
    val guid: String,
    val borrower_full_name: String?,
    val allow_credit_order: Boolean?,
    val allow_prequal: Boolean,
    val allow_pre_approval: Boolean?,
    val allow_voa_order: Boolean?,
    val has_voa_order: Boolean?,
    val pending_voa_orders: Int?,
    val needing_report_approval_voa_orders: Int?,
    val latest_loan_doc_upload: Date?,
    val has_disclosure_packages: Boolean?,
    val disclosure_alert_count: Int?,
    val disclosure_assignments: List<DisclosureAssignment>?,
    val loan_milestones: List<LoanMilestone>,
    val borrower: Borrower?,
    val co_borrower: CoBorrower?,
    val loan_amount: Double?,
    val loan_type: String?,
    val loan_program: String?,
    val loan_purpose: String?,
    val prequal_sent_date: Date?,
    val preapp_sent_date: Date?,
    val user_loan_app: UserLoanApp?,
    val buyer_agent: BuyerAgent?,
    val seller_agent: SellerAgent?,
    val partners: List<Partner2>?,
    val appraisals: List<Appraisal>?
) {
    data class DisclosureAssignment(
        val completed_at: Date?,
        val started_at: Date?,
        val created_at: Date?)

    data class UserLoanApp(
        val __typename: String,
        val loanAppOverview: LoanAppOverview
    )

    data class Appraisal(
        val appraisal_histories: AppraisalHistories?
    )

    /**
     * Both the list and each element may be null, so reading servicer_read means skipping nulls at
     * two levels.
     */
    data class AppraisalHistories(
        val nodes: List<Node?>?
    )

    data class Node(
        val servicer_read: Boolean
    )

    /**
     * Has the same fields as Borrower but is a separate type, so neither can stand in for the
     * other.
     */
    data class CoBorrower(
        val __typename: String,
        val borrowerOverview: BorrowerOverview
    )

    data class Borrower(
        val __typename: String,
        val borrowerOverview: BorrowerOverview
    )

    /**
     * Nothing here ensures that exactly one milestone in the list is flagged as current.
     */
    data class LoanMilestone(
        val isCurrentMilestone: Boolean,
        val loan_milestone_definition: LoanMilestoneDefinition?
    )

    data class LoanMilestoneDefinition(
        val name: String?
    )

    data class BuyerAgent(
        val partner: Partner?
    )

    /**
     * Partner, Partner1 and Partner2 share the same fields but are distinct types, so code
     * handling buyer, seller and listed partners must treat each separately.
     */
    data class Partner(
        val __typename: String,
        val sylaVioPartnerFragment: SylaVioPartnerFragment
    )

    data class SellerAgent(
        val partner: Partner1?
    )

    data class Partner1(
        val __typename: String,
        val sylaVioPartnerFragment: SylaVioPartnerFragment
    )

    data class Partner2(
        val __typename: String,
        val sylaVioPartnerFragment: SylaVioPartnerFragment
    )
}

/*
 * Models loan progress display data: a nullable progress part with display flags, a total
 * milestone count, the loan guid and one milestone with an optional name, description and step.
 */
package app.loan.graphql

data class LoanDetailsLoanProgressFragment(
    val __typename: String,
    val onLoanDetailsLoanProgress: OnLoanDetailsLoanProgress?
) {
    data class OnLoanDetailsLoanProgress(
        val displaySmaller: Boolean,
        val displayAccessory: Boolean,
        val totalMilestoneCount: Int,
        val loanGuid: String,
        val milestone: Milestone
    )

    /**
     * isCurrentMilestone is the only non-null field, so the status, completion, loan id and
     * definition may all be missing.
     */
    data class Milestone(
        val status: String?,
        val completed: Boolean?,
        val loan_id: String?,
        val isCurrentMilestone: Boolean,
        val loan_milestone_definition: LoanMilestoneDefinition?
    )

    data class LoanMilestoneDefinition(
        val name: String?,
        val description: String?,
        val step: Int?
    )
}

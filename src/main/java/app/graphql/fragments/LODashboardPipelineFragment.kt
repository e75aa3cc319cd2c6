/*
 * Holds the loan app total and per-milestone counts that LoDashboardPipelineFragmentAdapter reads
 * and writes.
 */
package app.graphql.fragments

data class LoDashboardPipelineFragment(
    val userLoanAppTotal: Int,
    val loanTotalByMilestone: List<LoanTotalByMilestone>
) {
    data class LoanTotalByMilestone(
        val milestoneName: String,
        val milestoneId: String,
        val milestoneCount: Int
    )
}

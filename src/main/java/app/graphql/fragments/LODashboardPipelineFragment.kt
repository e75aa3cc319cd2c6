package app.graphql.fragments

/**
 * Both fields are required; the adapter throws when either is missing.
 */
data class LODashboardPipelineFragment(
    val user_loan_app_total: Int,
    val loan_total_by_milestone: List<Loan_total_by_milestone>
) {
    data class Loan_total_by_milestone(
        val milestone_name: String,
        val milestone_id: String,
        val milestone_count: Int
    )
}

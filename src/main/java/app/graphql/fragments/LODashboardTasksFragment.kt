package app.graphql.fragments

/**
 * Only feature_setting is required; the task counts and loan_tasks may be null.
 */
data class LODashboardTasksFragment(
    val unresolved_loan_tasks_count: Int?,
    val urgent_loan_tasks_count: Int?,
    val loan_tasks: Loan_tasks?,
    val feature_setting: Feature_setting
) {
    data class Loan_tasks(
        val nodes: List<Node>?
    )

    data class Node(
        val __typename: String,
        val taskFragment: TaskFragment
    )

    data class Feature_setting(
        val order_credit_enabled_for_loan: Boolean,
        val order_credit_enabled_for_loan_app: Boolean
    )
}

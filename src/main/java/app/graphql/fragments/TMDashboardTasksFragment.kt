package app.graphql.fragments

/**
 * feature_setting is the only non-null property. The count and the task list may be null.
 */
data class TMDashboardTasksFragment(
  val unresolved_loan_tasks_count: Int?,
  val loan_tasks: Loan_tasks?,
  val feature_setting: TMDashboardTasksFragment.Feature_setting
) {
  /**
   * The list and each node in it may be null.
   */
  data class Loan_tasks(
    val nodes: List<Node?>?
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

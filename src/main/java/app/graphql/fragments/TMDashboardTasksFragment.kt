/*
 * Holds dashboard task data: an optional unresolved count, an optional task list and required
 * order-credit feature flags.
 */
package app.graphql.fragments

data class TmDashboardTasksFragment(
  val unresolvedLoanTasksCount: Int?,
  val loanTasks: LoanTasks?,
  val featureSetting: TmDashboardTasksFragment.FeatureSetting
) {
  data class LoanTasks(
    val nodes: List<TaskNode?>?
  )

  data class TaskNode(
    val __typename: String,
    val taskFragment: TaskFragment
  )

  data class FeatureSetting(
    val orderCreditEnabledForLoan: Boolean,
    val orderCreditEnabledForLoanApp: Boolean
  )
}

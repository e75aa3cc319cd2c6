/*
 * Dashboard task list with credit-ordering flags and task counts that default to zero when absent.
 */
package app.dashboard.network

data class LOTasksNetwork(
  val tasks: List<TaskNetwork>,
  val orderCreditEnabledForLoan: Boolean,
  val orderCreditEnabledForLoanApp: Boolean,
  val unresolvedLoanTasksCount: Int,
  val urgentLoanTasksCount: Int
)

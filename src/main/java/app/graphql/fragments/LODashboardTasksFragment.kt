/*
 * Plain data holders for the tasks dashboard; at the top level only featureSetting is non-null,
 * and so are both its flags, matching the !! checks in FeatureSettingAdapter.
 */
package app.graphql.fragments

data class LoDashboardTasksFragment(
    val unresolvedLoanTasksCount: Int?,
    val urgentLoanTasksCount: Int?,
    val loanTasks: LoanTasks?,
    val featureSetting: FeatureSetting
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

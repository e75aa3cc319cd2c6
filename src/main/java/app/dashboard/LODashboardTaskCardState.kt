/*
 * Pairs ActivityEntry tasks with unresolved and urgent counts kept apart from the list; getEmpty
 * shares one instance with no tasks and zero counts.
 */
package app.dashboard

import app.tasks.model.ActivityEntry

data class LODashboardTaskCardState(
    val tasks: List<ActivityEntry>,
    val unresolvedLoanTasksCount: Int,
    val urgentLoanTasksCount: Int,
) {
    companion object {
        private val EMPTY = LODashboardTaskCardState(
            listOf(),
            0,
            0
        )

        fun getEmpty() = EMPTY
    }
}

typealias DashboardTaskCardState = LODashboardTaskCardState

/*
 * Pairs a total loan count with milestone entries, and getEmpty returns one shared instance with a
 * zero count and no milestones.
 */
package app.dashboard

data class LODashboardPipeline(
    val totalLoanCount: Int,
    val milestones: List<LODashboardMilestone>,
) {
    companion object {
        private val EMPTY = LODashboardPipeline(0, emptyList())

        fun getEmpty() = EMPTY
    }
}

typealias DashboardPipeline = LODashboardPipeline

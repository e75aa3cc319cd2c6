package app.dashboard

/**
 * Information about the cards displayed.
 *
 * @param analytics The analytics to display
 */
data class CardsState(
    val analytics: List<AnalyticEvent>,
    val pipeline: DashboardPipeline,
    val activityLogLoans: List<ActivityLogLoan>,
    val topPartners: List<String>,
    val resources: List<DashboardResource>
) {

    companion object {
        /**
         * This starts with no activity log entries and no partners. Analytics follow the given
         * order, and resources use their defaults.
         */
        fun createDefault(
            analyticsOrder: List<AnalyticEvent>
        ): CardsState = CardsState(
            analytics = AnalyticEvent.fromOrder(analyticsOrder),
            pipeline = DashboardPipeline.initial(),
            activityLogLoans = emptyList(),
            topPartners = emptyList(),
            resources = DashboardResource.defaults()
        )
    }

    override fun toString(): String =
        "LODashboardCardsState(analytics=$analytics, pipeline=$pipeline, activityLogLoans=$activityLogLoans, " +
            "topPartners=$topPartners, resources=$resources)"
}

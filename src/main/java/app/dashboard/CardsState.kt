/*
 * Holds the content of the dashboard cards: analytics events, the pipeline, activity-log loans,
 * top partners and resource sections. A factory gives the state shown before any data arrives.
 */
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
    val topPartners: List<DashboardTopPartner>,
    val resources: List<DashboardSection>
) {

    companion object {
        /**
         * Only the analytics list depends on the caller, built in the given order. Every other
         * card starts empty or with the default resource order.
         */
        fun createDefault(
            analyticsOrder: List<AnalyticEvent.Type>
        ): CardsState = CardsState(
            analytics = AnalyticEvent.fromOrder(analyticsOrder),
            pipeline = DashboardPipeline.getEmpty(),
            activityLogLoans = emptyList(),
            topPartners = emptyList(),
            resources = DashboardSection.LO_DEFAULT_ORDER
        )
    }

    override fun toString(): String =
        "LODashboardCardsState(analytics=$analytics, pipeline=$pipeline, activityLogLoans=$activityLogLoans, " +
            "topPartners=$topPartners, resources=$resources)"
}

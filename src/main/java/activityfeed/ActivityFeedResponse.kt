/*
 * Carries two counts and two task lists, and builds a copy that shares no list with the source.
 * copy() fills fresh lists through convertLoanTask and keeps the original item whenever that
 * returns null.
 */
package activityfeed

data class ActivityFeedResponse(
    var aggregateLoanTasksCount: Int,
    val completedLoanTasksCount: Int,
    val unfinishedLoanTasks: ArrayList<FeedItem>,
    val completedLoanTasks: ArrayList<LoanTask>
) {
    fun copy(): ActivityFeedResponse {
        // Lists start empty and are refilled; an EventLoanTask or any other FeedItem subtype is
        // added as it is.
        return ActivityFeedResponse(aggregateLoanTasksCount, completedLoanTasksCount, ArrayList(), ArrayList()).also { response ->
            unfinishedLoanTasks.forEach { item ->
                response.unfinishedLoanTasks.add(convertLoanTask(item) ?: item)
            }
            // The cast holds because convertLoanTask returns a LoanTask copy for every LoanTask.
            completedLoanTasks.forEach { item -> response.completedLoanTasks.add(convertLoanTask(item) as LoanTask) }
        }
    }

    /**
     * Returns null for any FeedItem that is neither a LoanTask nor an AggregatedLoanTask.
     */
    fun convertLoanTask(abstractLoanTask: FeedItem): FeedItem? {
        return when (abstractLoanTask) {
            is LoanTask -> abstractLoanTask.copy()
            is AggregatedLoanTask -> {
                // The data-class copy alone would share the nested list, so it gets an empty list
                // and then a copy of each nested LoanTask.
                abstractLoanTask.copy(loanTasks = ArrayList()).also { aggregatedLoanTask ->
                    abstractLoanTask.loanTasks.forEach { loanTask ->
                        aggregatedLoanTask.loanTasks.add(loanTask.copy())
                    }
                }
            }
            else -> null
        }
    }
}

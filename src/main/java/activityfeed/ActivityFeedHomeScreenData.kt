/*
 * Holds a mutable task count, optional icon strings and an optional list of feed items.
 */
package activityfeed

data class ActivityFeedHomeScreenData(
    var unresolvedLoanTasksCount: Int,
    val unresolvedLoanTasksIcons: List<String>?,
    val loanTasks: ArrayList<FeedItem>?
)

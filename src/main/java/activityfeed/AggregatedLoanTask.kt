/*
 * A feed item that groups LoanTask entries with a total count. The nested list defaults to a new
 * empty ArrayList and the actions default to an empty list.
 */
package activityfeed

data class AggregatedLoanTask(
    override val eventId: String,
    override val eventName: String,
    override var title: String,
    override var subtitle: String,
    override var icon: String,
    var totalTask: Int,
    var loanTasks: ArrayList<LoanTask> = ArrayList(),
    override val actions: List<FeedAction> = listOf()
) : FeedItem()

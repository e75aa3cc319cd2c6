package activityfeed

/**
 * A card of the activity feed: what every task kind (LoanTask, AggregatedLoanTask, EventLoanTask,
 * TitledTask, EditableTask, SelectableTask) shows. The mappers hold a list of them as
 * AbstractLoanTask.
 */
abstract class FeedItem {
    abstract val eventId: String
    abstract val eventName: String
    abstract val title: String
    abstract val subtitle: String
    abstract val icon: String
    abstract val actions: List<FeedItemAction>
}

/** The tasks name a feed action FeedItemAction; it is the one FeedAction. */
typealias FeedItemAction = FeedAction

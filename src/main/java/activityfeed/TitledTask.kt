/*
 * A feed item whose title alone can be reassigned after creation. All fields default to empty
 * values.
 */
package activityfeed

class TitledTask(
        override val eventName: String = "",
        override val eventId: String = "",
        override var title: String = "",
        override val subtitle: String = "",
        override val icon: String = "",
        override val actions: List<FeedItemAction> = listOf()
) : FeedItem()

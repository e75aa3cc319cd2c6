/*
 * A feed item with optional string items, a selected index defaulting to -1 and an expanded flag.
 * As a plain class, ActivityFeedResponse.copy reuses it rather than copying it.
 */
package activityfeed

class EventLoanTask(
    var items: List<String>?,
    var selectedIndex: Int = -1,
    override val eventId: String = "",
    override val eventName: String = "",
    override val title: String = "",
    override val subtitle: String = "",
    override val icon: String = "",
    override val actions: List<FeedAction> = listOf(),
    var expanded: Boolean = false
) : FeedItem()

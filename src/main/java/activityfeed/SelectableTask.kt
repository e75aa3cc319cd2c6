/*
 * A feed item the user can choose from. Its selection flag, chosen option (null until set) and
 * actions can change, and every other field is fixed and defaults to empty.
 */
package activityfeed

class SelectableTask(
        var selectedOption: String? = null,
        var selected: Boolean = false,
        override val eventId: String = "",
        override val eventName: String = "",
        override val title: String = "",
        override val subtitle: String = "",
        override val icon: String = "",
        override var actions: List<FeedItemAction> = listOf()
) : FeedItem()

/*
 * A feed item whose subtitle, position and offset can change after creation. Position defaults to
 * -1 and offset defaults to 0.
 */
package activityfeed

class EditableTask(
    override val eventId: String = "",
    override val eventName: String = "",
    override val title: String = "",
    override var subtitle: String = "",
    override val icon: String = "",
    override val actions: List<FeedItemAction> = listOf(),
    var position: Int = -1,
    var offset: Int = 0,
) : FeedItem()

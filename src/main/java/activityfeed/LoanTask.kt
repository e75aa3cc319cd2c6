/*
 * Describes one loan task in the feed, with its actor, object, timestamps and paging cursor. Its
 * resolved and expanded flags change as the user works with it, and identity rests on guid.
 */
package activityfeed

data class LoanTask(
    override val eventId: String,
    override val eventName: String,
    val verb: String,
    val actorName: String,
    val actorQuid: String,
    val objectName: String,
    val objectGuid: String,
    override val title: String,
    override val subtitle: String,
    override val actions: List<FeedItemAction>,
    override val icon: String,
    val guid: String,
    val createdAt: String,
    val viewedAt: String,
    val completedAt: String,
    val cursor: String = "",
    var resolved: Boolean = false,
    var expanded: Boolean = false
) : FeedItem() {

    // Tasks are identified by guid alone
    override fun equals(other: Any?): Boolean {
        // Any other type, null included, is unequal, and the other fields are ignored.
        if (other is LoanTask) {
            return guid == other.guid
        }

        return false
    }

    /**
     * Hashing guid alone keeps this consistent with equals, so toggling resolved or expanded never
     * moves a task already held in a set or map.
     */
    override fun hashCode(): Int = guid.hashCode()
}

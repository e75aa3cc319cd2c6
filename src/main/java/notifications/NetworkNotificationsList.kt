/*
 * One page of notifications, with the flag and cursor used to request the next page.
 */
package notifications

data class NetworkNotificationsList(
    val notificationList: List<NetworkNotification>,
    val hasNextPage: Boolean,
    val pagingCursor: String?
)

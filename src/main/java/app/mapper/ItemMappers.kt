package app.mapper

import notifications.NetworkNotification
import notifications.NetworkNotificationsList
import notifications2.Notification2

/**
 * Field names differ: title comes from effectiveTitle and isRead from markedAsRead.
 */
fun NetworkNotification.mapItem(): Notification2 {
    return Notification2(
        id = id,
        title = effectiveTitle,
        message = message,
        actionType = actionType,
        detail = detail,
        isRead = markedAsRead,
        createdAt = createdAt,
        contextTitle = contextTitle
    )
}

fun NetworkNotificationsList.mapItems(): List<Notification2> {
    // Keeps list order and size; an empty list gives an empty list.
    return notificationList.map(NetworkNotification::mapItem)
}

/*
 * Converts network notifications into the notifications2 model, either one at a time or by mapping
 * a whole list through the single-item converter.
 */
package app.mapper

import notifications.NetworkNotification
import notifications.NetworkNotificationsList
import notifications2.Notification as Notification2

/**
 * Copies every field of the network notification under the same name.
 */
fun NetworkNotification.mapItem(): Notification2 {
    return Notification2(
        id = id,
        effectiveTitle = effectiveTitle,
        message = message,
        actionType = actionType,
        detail = detail,
        markedAsRead = markedAsRead,
        createdAt = createdAt,
        contextTitle = contextTitle
    )
}

fun NetworkNotificationsList.mapItems(): List<Notification2> {
    // Keeps the list's order and size, and an empty list gives an empty result.
    return notificationList.map(NetworkNotification::mapItem)
}

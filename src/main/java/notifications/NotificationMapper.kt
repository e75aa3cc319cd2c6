/*
 * Maps the generated query data into a NetworkNotificationsList by walking the nested user record,
 * skipping null nodes and copying the paging info.
 */
package notifications

import app.graphql.fragments.NotificationDetails
import app.graphql.fragments.NotificationsList
import app.graphql.queries.NotificationsListQuery

/**
 * Returns null if any link from user down to records is null, rather than an empty page.
 */
fun NotificationsListQuery.Data.toNotificationsList(): NetworkNotificationsList? =
    this.user?.push_message_record_service?.fragmentNotificationsList?.records?.mapNotifications()

private fun NotificationsList.Records.mapNotifications(): NetworkNotificationsList {
    // Null nodes and nodes without details are skipped, and a null nodes list gives an empty page
    // rather than null.
    val list = nodes?.mapNotNull { node ->
        node?.notificationsDetails?.toNetworkNotification()
    } ?: emptyList()
    return NetworkNotificationsList(
        notificationList = list,
        hasNextPage = pageInfo.fragmentPageInfo.hasNextPage,
        pagingCursor = pageInfo.fragmentPageInfo.endCursor
    )
}

private fun NotificationDetails.toNetworkNotification(): NetworkNotification = NetworkNotification(
    id = id,
    effectiveTitle = effectiveTitle,
    message = message,
    actionType = actionType,
    detail = detail,
    markedAsRead = markedAsRead,
    createdAt = createdAt,
    contextTitle = contextTitle
)

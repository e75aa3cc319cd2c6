package app.mapping

import A3.g_2
import app.graphql.NotificationSettingsQuery
import app.notifications.settings.NotificationPreference

/**
 * The cast accepts null data and returns an empty list, but any other payload type throws
 * ClassCastException. Null entries are not skipped: they become a preference with empty slug and
 * title and all flags false.
 */
fun g_2<*>.getNotificationSettings(): List<NotificationPreference> {
    val settings = mutableListOf<NotificationPreference>()

    (c as NotificationSettingsQuery.Data?)?.notifications?.forEach { notification ->
        settings.add(
            NotificationPreference(
                slug = notification?.slug.orEmpty(),
                title = notification?.title.orEmpty(),
                hasEmail = notification?.hasEmail ?: false,
                emailEnabled = notification?.emailEnabled ?: false,
                emailEditable = notification?.emailEditable ?: false,
                hasPush = notification?.hasPush ?: false,
                pushEnabled = notification?.pushEnabled ?: false,
                pushEditable = notification?.pushEditable ?: false,
                hasSms = notification?.hasSms ?: false,
                smsEnabled = notification?.smsEnabled ?: false,
                smsEditable = notification?.smsEditable ?: false
            )
        )
    }

    return settings
}

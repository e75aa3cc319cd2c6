/*
 * Turns a notification settings query result into a flat list of preferences, one per returned
 * entry, with missing flags set to false and missing text set to empty.
 */
package app.mapping

import A3.g_2
import app.graphql.NotificationSettingsQuery
import app.notifications.settings.NotificationPreference

/**
 * Gives an empty list when c is null or get_notifications is null. If c is a non-null value of
 * another type, the cast throws.
 */
fun g_2<*>.getNotificationSettings(): List<NotificationPreference> {
    // A null entry in get_notifications is not skipped. It adds a preference with an empty slug
    // and title and every flag false.
    val settings = mutableListOf<NotificationPreference>()

    (c as NotificationSettingsQuery.Data?)?.get_notifications?.forEach { notification ->
        settings.add(
            NotificationPreference(
                slug = notification?.slug.orEmpty(),
                title = notification?.title.orEmpty(),
                hasEmail = notification?.has_email ?: false,
                emailEnabled = notification?.email_enabled ?: false,
                emailEditable = notification?.email_editable ?: false,
                hasPush = notification?.has_push ?: false,
                pushEnabled = notification?.push_enabled ?: false,
                pushEditable = notification?.push_editable ?: false,
                hasSms = notification?.has_sms ?: false,
                smsEnabled = notification?.sms_enabled ?: false,
                smsEditable = notification?.sms_editable ?: false
            )
        )
    }

    return settings
}

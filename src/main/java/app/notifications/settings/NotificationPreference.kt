package app.notifications.settings

/**
 * One notification type of the settings screen: its slug and title, and for each channel (email,
 * push, SMS) whether the type has it, whether it is on and whether the user may change it.
 */
data class NotificationPreference(
    val slug: String,
    val title: String,
    val hasEmail: Boolean,
    val emailEnabled: Boolean,
    val emailEditable: Boolean,
    val hasPush: Boolean,
    val pushEnabled: Boolean,
    val pushEditable: Boolean,
    val hasSms: Boolean,
    val smsEnabled: Boolean,
    val smsEditable: Boolean
)

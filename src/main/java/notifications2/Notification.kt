/*
 * Holds one notification's display text, read flag, creation time, and optional action and
 * context.
 */
package notifications2

import java.util.Date

data class Notification(
    val id: String,
    val effectiveTitle: String,
    val message: String,
    val actionType: String?,
    val detail: String?,
    val markedAsRead: Boolean,
    val createdAt: Date,
    val contextTitle: String?
)

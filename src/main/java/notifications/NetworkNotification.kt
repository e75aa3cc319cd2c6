/*
 * Immutable notification record, built by the mapper from a GraphQL notification details fragment.
 */
package notifications

import java.util.Date

data class NetworkNotification(
    val id: String,
    val effectiveTitle: String,
    val message: String,
    val actionType: String?,
    val detail: String?,
    val markedAsRead: Boolean,
    val createdAt: Date,
    val contextTitle: String?
)

/*
 * Holds one notification's fields with value equality, so two instances with the same eight values
 * compare equal and hash alike.
 */
package app.graphql.fragments

import java.util.Date

/**
 * Only actionType, detail and contextTitle may be null; the other five are required.
 */
class NotificationDetails(
    val id: String,
    val effectiveTitle: String,
    val message: String,
    val actionType: String?,
    val detail: String?,
    val markedAsRead: Boolean,
    val createdAt: Date,
    val contextTitle: String?
){

    /**
     * Compares every property, the nullable ones included, so a null actionType equals only
     * another null actionType; createdAt is compared through Date.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationDetails) return false

        if (id != other.id) return false
        if (effectiveTitle != other.effectiveTitle) return false
        if (message != other.message) return false
        if (actionType != other.actionType) return false
        if (detail != other.detail) return false
        if (markedAsRead != other.markedAsRead) return false
        if (createdAt != other.createdAt) return false
        if (contextTitle != other.contextTitle) return false

        return true
    }

    /**
     * Uses the 31-multiplier hash over the same eight properties that equals compares, so equal
     * objects get equal hashes. A null property contributes 0, and Int overflow wraps around.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + effectiveTitle.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + (actionType?.hashCode() ?: 0)
        result = 31 * result + (detail?.hashCode() ?: 0)
        result = 31 * result + markedAsRead.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + (contextTitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FragmentNotificationsDetails(id=" + id + ", effective_title=" + effectiveTitle + ", message=" + message + ", action_type=" + actionType + ", detail=" + detail + ", marked_as_read=" + markedAsRead + ", created_at=" + createdAt + ", contextTitle=" + contextTitle + ")"
    }
}

/*
 * Holds unread and total counts with a subtitle. Its equals and hashCode compare and hash all
 * three fields as values.
 */
package messages

data class MessageMetaData(val unreadCount: Int, val totalCount: Int, val subtitle: String) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is MessageMetaData) return false

		if (unreadCount != other.unreadCount) return false
		if (totalCount != other.totalCount) return false
		if (subtitle != other.subtitle) return false

		return true
	}

	override fun hashCode(): Int {
		var result = unreadCount
		result = 31 * result + totalCount
		result = 31 * result + subtitle.hashCode()
		return result
	}
}

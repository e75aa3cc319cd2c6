/*
 * Models one notification message, built either from a JSON object by sourceParser or from a
 * GraphQL push-message node by nodeParser. Both parsers leave encryptedMessage empty and isSeen
 * false. They set messageText after construction, because it is not a constructor field. Equality
 * and hashing compare the byte array by content.
 */
package messages

import com.facebook.crypto.Entity
import app.loan.graphql.PushMessageRecordList
import java.text.DateFormat
import java.util.Date
import org.json.JSONObject
import app.util.getBoolean
import app.util.getConverted
import app.util.getDate
import app.util.getStringOrEmpty

data class Message(

				val messageId: Long = 0L,

				val serverMessageId: String,

				val encryptedMessage: ByteArray,

				val action: String,
				val origin: String,
				val detail: String,
				var isRead: Boolean,
				val isSeen: Boolean,
				val createdAt: Date?,

				val source: IdParser?,

				val title: String = "res:new_notification",

				var cursor: String? = null,

				var hasNextPage: Boolean? = null,

				var loanGuid: String? = null,

				var loanAppGuid: String? = null,

				var contextTitle: String? = null
) {
	/**
	 * True only when action is non-blank and either is one of the three listed actions or has a
	 * non-blank detail. For example, "view_documents" with empty detail is actionable, while
	 * "open" with empty detail is not.
	 */
	val isActionable: Boolean
		get() = !action.isBlank() && (arrayOf("view_milestones", "view_loan_app", "view_documents").contains(action) || detail.isNotBlank())

	// Message body, set after construction
	var messageText = ""

	/**
	 * title, cursor, hasNextPage, loanGuid, loanAppGuid and contextTitle are not compared, so
	 * messages that differ only in those fields are equal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Message) return false

		if (messageId != other.messageId) return false
		if (serverMessageId != other.serverMessageId) return false
		if (!encryptedMessage.contentEquals(other.encryptedMessage)) return false
		if (action != other.action) return false
		if (origin != other.origin) return false
		if (detail != other.detail) return false
		if (isRead != other.isRead) return false
		if (isSeen != other.isSeen) return false
		if (createdAt != other.createdAt) return false
		if (source != other.source) return false
		// messageText lies outside the constructor, so a data-class copy() resets it to empty, and
		// the copy then differs from its source.
		if (messageText != other.messageText) return false

		return true
	}

	/**
	 * Folds the same fields as equals with factor 31, hashing the array by content and a null date
	 * or source as 0, so equal messages hash alike.
	 */
	override fun hashCode(): Int {
		var result = messageId.hashCode()
		result = 31 * result + serverMessageId.hashCode()
		result = 31 * result + encryptedMessage.contentHashCode()
		result = 31 * result + action.hashCode()
		result = 31 * result + origin.hashCode()
		result = 31 * result + detail.hashCode()
		result = 31 * result + isRead.hashCode()
		result = 31 * result + isSeen.hashCode()
		result = 31 * result + (createdAt?.hashCode() ?: 0)
		result = 31 * result + (source?.hashCode() ?: 0)
		result = 31 * result + messageText.hashCode()
		return result
	}

	companion object {

		val messageDb = Entity("MESSAGE_DB")

		private val dateFormat: DateFormat = DateFormat.getDateInstance()

		/**
		 * A missing client_read_msg counts as unread, and the "from" object is converted with
		 * IdParser.parser. title keeps its default.
		 */
		val sourceParser: (JSONObject) -> Message = { json ->
			Message(
					encryptedMessage = ByteArray(0),
					action = getStringOrEmpty(json, "action"),
					serverMessageId = getStringOrEmpty(json, "id"),
					origin = getStringOrEmpty(json, "origin"),
					detail = getStringOrEmpty(json, "detail"),
					isRead = getBoolean(json, "client_read_msg", false),
					isSeen = false,
					createdAt = getDate(json, "created_at"),
					source = getConverted(json, "from", IdParser.parser)
			).apply {
				messageText = getStringOrEmpty(json, "message")
			}
		}

		/**
		 * A null action_type or detail becomes an empty string. origin is always empty here, while
		 * title and the loan and context fields come from the node.
		 */
		val nodeParser: (PushMessageRecordList.Node) -> Message = { node ->
			run {
				val dto = node.pushMessageRecordDetails
				Message(
						encryptedMessage = ByteArray(0),
						action = dto.action_type ?: "",
						serverMessageId = dto.id,
						origin = "",
						detail = dto.detail ?: "",
						isRead = dto.marked_as_read,
						isSeen = false,
						createdAt = dto.created_at,
						source = IdParser.nodeParser.invoke(dto.from_user),
						title = dto.effective_title,
						loanGuid = dto.loanGuid,
						loanAppGuid = dto.loanAppGuid,
						contextTitle = dto.contextTitle
				).apply {
					messageText = dto.message
				}
			}
		}

	}

}

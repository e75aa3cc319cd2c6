/*
 * Carries a message text with optional loan and loan-application GUIDs, keeps all three private,
 * and exposes a converter lambda that maps them to request keys.
 */
package messages

import app.network2.mapRequestConverter

data class MessageRequest(

				private val loanGuid: String? = null,

				private val loanAppGuid: String? = null,

				private val message: String = "") {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is MessageRequest) return false

		if (loanGuid != other.loanGuid) return false
		if (loanAppGuid != other.loanAppGuid) return false
		if (message != other.message) return false

		return true
	}

	override fun hashCode(): Int {
		var result = loanGuid?.hashCode() ?: 0
		result = 31 * result + (loanAppGuid?.hashCode() ?: 0)
		result = 31 * result + message.hashCode()
		return result
	}

	companion object {

		/**
		 * loanAppGuid is sent as loan_app_id and loanGuid as loan_id. A null GUID stays in the map
		 * as a null value rather than being dropped.
		 */
		val factory = mapRequestConverter { it: MessageRequest ->
			it.run {
				mapOf(
						"message" to message,
						"loan_app_id" to loanAppGuid,
						"loan_id" to loanGuid)
			}
		}
	}
}

/*
 * Holds one milestone event of a remote loan and the contact details of its associate. factory
 * builds it from JSON, and toMap writes it back out under the same keys. Every field read has a
 * fallback, so an object with missing keys still yields an event with zero ids, false completion
 * and empty strings.
 */
package app.loan2

import app.util.getBoolean
import app.util.getLong
import app.util.getStringOrDefault
import app.util.isPresent
import org.json.JSONObject

data class RemoteLoanMilestoneEvent(
    val id: Long,
    val remoteLoanId: Long,
    val eventName: String,
    val completed: Boolean,
    val associateName: String,
    val associateEmail: String,
    val associateCell: String,
    val associatePhone: String,
) {
    // Prefers the cell number and falls back to the phone number.
    val contactNumber: String get() = if (associateCell.isPresent()) {
        // The cell number wins whenever it passes isPresent, even if a phone number is also set.
        // If neither passes, the result is an empty string.
        associateCell
    } else if (associatePhone.isPresent()) {
        associatePhone
    } else {
        ""
    }

    /**
     * The keys match the ones factory reads, one for each constructor field.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        "id" to id,
        "remote_loan_id" to remoteLoanId,
        "event_name" to eventName,
        "completed" to completed,
        "associate_name" to associateName,
        "associate_email" to associateEmail,
        "associate_cell" to associateCell,
        "associate_phone" to associatePhone,
    )

    companion object {
        val factory: Function1<JSONObject, RemoteLoanMilestoneEvent> = { it.run {
            RemoteLoanMilestoneEvent(
                id = getLong("id", 0L),
                remoteLoanId = getLong("remote_loan_id", 0L),
                eventName = getStringOrDefault("event_name", ""),
                completed = getBoolean("completed", false),
                associateName = getStringOrDefault("associate_name", ""),
                associateEmail = getStringOrDefault("associate_email", ""),
                associateCell = getStringOrDefault("associate_cell", ""),
                associatePhone = getStringOrDefault("associate_phone", ""),
            )
        } }
    }
}

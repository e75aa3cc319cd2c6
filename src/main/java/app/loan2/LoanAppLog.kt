/*
 * Holds one entry of a loan application's activity log, read from a JSON object through the
 * companion's fromJson and turned back into a map by toMap, with the same snake_case keys used
 * both ways.
 */
package app.loan2

import app.util.getInt
import app.util.getStringOrEmpty
import org.json.JSONObject

data class LoanAppLog(
    val phase: Int?,
    val event: String,
    val actorName: String,
    val actorEmail: String,
    val label: String,
    val createdAt: String,
) {

    /**
     * The keys match those parse reads, so a parsed entry's map carries the same field names. The
     * phase value is passed through as it is and may be null.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        "phase" to phase,
        "event" to event,
        "actor_name" to actorName,
        "actor_email" to actorEmail,
        "label" to label,
        "created_at" to createdAt,
    )

    companion object {
        private fun parse(it: JSONObject): LoanAppLog {
            return LoanAppLog(
                phase = it.getInt("phase", 0),
                event = it.getStringOrEmpty("event"),
                actorName = it.getStringOrEmpty("actor_name"),
                actorEmail = it.getStringOrEmpty("actor_email"),
                label = it.getStringOrEmpty("label"),
                createdAt = it.getStringOrEmpty("created_at"),
            )
        }

        // Exposes parse as a function value, so callers can pass it wherever a (JSONObject) ->
        // LoanAppLog converter is expected.
        val fromJson: (JSONObject) -> LoanAppLog = { parse(it) }
    }
}

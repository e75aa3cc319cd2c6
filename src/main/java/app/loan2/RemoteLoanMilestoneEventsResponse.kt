/*
 * Decodes a list of milestone events plus an optional Meta from JSON, and can turn the result back
 * into a map under the same two keys.
 */
package app.loan2

import app.api2.Meta
import app.network2.jsonResponseConverter
import app.network2.mapRequestConverter
import app.util.getConverted
import app.util.getMappedList
import org.json.JSONObject

data class RemoteLoanMilestoneEventsResponse(
    val events: List<RemoteLoanMilestoneEvent>,
    val meta: Meta?,
) {
    fun toMap(): Map<String, Any?> = mapOf(
        "remote_loan_milestone_events" to events.map { it.toMap() },
        "meta" to meta?.toMap(),
    )

    companion object {
        val factory: Function1<JSONObject, RemoteLoanMilestoneEventsResponse> = { it.run {
            RemoteLoanMilestoneEventsResponse(
                events = getMappedList("remote_loan_milestone_events", RemoteLoanMilestoneEvent.factory),
                meta = getConverted("meta", Meta.decoder),
            )
        } }

        // Serializes a response through its own toMap for use as a request body.
        private val mapAdapter = mapRequestConverter<RemoteLoanMilestoneEventsResponse> { it.toMap() }

        val adapter = factory.jsonResponseConverter()
    }
}

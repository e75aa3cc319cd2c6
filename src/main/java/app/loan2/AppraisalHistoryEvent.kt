/*
 * Models one appraisal history entry and converts it between a JSON object, two GraphQL node types
 * and a key-value map for requests. The companion's converter lambdas wrap private factories.
 * fromJson reads the same keys that toMap writes, so a JSON round trip keeps every field. Both
 * node factories turn a null node into empty strings and false flags.
 */
package app.loan2

import app.graphql.AppraisalHistoryNode
import app.loan.graphql.CompleteActivityDetails
import app.network2.JsonBodyUtils
import app.util.formatFullDateTime
import app.util.getBoolean
import app.util.getStringOrEmpty
import org.json.JSONObject

data class AppraisalHistoryEvent(
    val id: String,
    val statusDescription: String,
    var servicerRead: Boolean,
    val eventTimestamp: String,
    val imageUrl: String,
    val viewable: Boolean
) {

    override fun toString(): String {
        // Labels viewable as isViewable, unlike the generated data class form.
        return "AppraisalHistoryEvent(id=$id, statusDescription=$statusDescription, servicerRead=$servicerRead, eventTimestamp=$eventTimestamp, imageUrl=$imageUrl, isViewable=$viewable)"
    }

    fun toMap(): Map<String, Any> {
        return mapOf(
            "appraisal_history_guid" to id,
            "status_description" to statusDescription,
            "servicer_read" to servicerRead,
            "event_ts" to eventTimestamp,
            "image_url" to imageUrl,
            "viewable" to viewable
        )
    }

    companion object {
        // Factory methods for mapping
        val jsonConverter: (JSONObject) -> AppraisalHistoryEvent = { fromJson(it) }
        val historyConverter: (CompleteActivityDetails.Node?) -> AppraisalHistoryEvent = { fromHistoryDto(it) }
        val statusConverter: (AppraisalHistoryNode?) -> AppraisalHistoryEvent = { fromStatusDto(it) }
        // Serializer
        val serializer = JsonBodyUtils.mapRequestConverter(AppraisalHistoryEvent::toMap)

        // DeSerializer

        private fun fromJson(it: JSONObject): AppraisalHistoryEvent {
            // A missing key yields an empty string or false, and event_ts is kept as received
            // rather than passed through formatFullDateTime as in the node factories.
            return AppraisalHistoryEvent(
                id = it.getStringOrEmpty("appraisal_history_guid"),
                statusDescription = it.getStringOrEmpty ("status_description"),
                servicerRead = it.getBoolean("servicer_read", false),
                eventTimestamp = it.getStringOrEmpty("event_ts"),
                imageUrl = it.getStringOrEmpty("image_url"),
                viewable = it.getBoolean("viewable", false)
            )
        }

        private fun fromHistoryDto(h: CompleteActivityDetails.Node?): AppraisalHistoryEvent {
            // A null node or timestamp still goes through formatFullDateTime, unlike the other
            // fields, so the timestamp here depends on how that helper treats null.
            return AppraisalHistoryEvent(
                id = h?.appraisal_history_guid ?: "",
                statusDescription = h?.status_description ?: "",
                servicerRead = h?.servicer_read ?: false,
                eventTimestamp = formatFullDateTime(h?.event_ts),
                imageUrl = h?.image_url ?: "",
                viewable = h?.viewable ?: false
            )
        }

        private fun fromStatusDto(f: AppraisalHistoryNode?): AppraisalHistoryEvent {
            return AppraisalHistoryEvent(
                id = f?.appraisalHistoryGuid ?: "",
                statusDescription = f?.statusDescription ?: "",
                servicerRead = f?.servicerRead ?: false,
                eventTimestamp = formatFullDateTime(f?.eventTs),
                imageUrl = f?.imageUrl ?: "",
                viewable = f?.viewable ?: false
            )
        }
    }
}

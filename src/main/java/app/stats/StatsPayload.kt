/*
 * Wraps device details and a batch of StatEntry records into one request body: toMap flattens each
 * entry through its own toMap under "activities" and adds a fixed app id, and SERIALIZER builds a
 * request converter from toMap through JsonBodyUtils.
 */
package app.stats

import app.network2.JsonBodyUtils

data class StatsPayload(
        val deviceModel: String,
        val deviceOS: String,
        val activationCode: String,
        val deviceID: String,
        val deviceType: String,
        val stats: List<StatEntry>
) {

    fun toMap(): Map<String, Any?> {
        return mapOf(
                "device_model" to deviceModel,
                "device_os" to deviceOS,
                "activation_code" to activationCode,
                "device_id" to deviceID,
                "app_id" to "mtg",
                "device_type" to deviceType,
                "activities" to stats.map { it.toMap() }
        )
    }

    companion object {
        val SERIALIZER = JsonBodyUtils.mapRequestConverter(StatsPayload::toMap)

    }

}

/*
 * Wraps a list of Prospect objects for the network layer and converts it both from JSON and to a
 * plain map. fromJson reads the "prospects" array through getMappedList with Prospect.fromJson,
 * and SERIALIZER exposes the JSON converter built around it. toMap nests each prospect's own map
 * under the same key, and serializeToMap passes that map to a private map converter.
 */
package prospect.api

import app.network2.jsonResponseConverter
import app.network2.mapRequestConverter
import app.prospect.Prospect
import app.util.getMappedList
import org.json.JSONObject

data class ProspectResponse(val prospects: List<Prospect>) {

    companion object {
        private val PARSER: (JSONObject) -> ProspectResponse = ::fromJson
        val SERIALIZER = jsonResponseConverter(PARSER)
        private val MAP_SERIALIZER = mapRequestConverter(::serializeToMap)
        private fun fromJson(jsonObject: JSONObject): ProspectResponse {
            val prospectsField = "prospects"
            // Each element under the "prospects" key is parsed with Prospect.fromJson.
            return ProspectResponse(jsonObject.getMappedList(prospectsField, Prospect.fromJson))
        }

        private fun serializeToMap(response: ProspectResponse): Map<String, Any> {
            return response.toMap()
        }
    }

    fun toMap(): Map<String, Any> {
        // The key matches the one fromJson reads, so a map produced here keeps the JSON layout.
        return mapOf("prospects" to prospects.map { it.toMap() })
    }
}

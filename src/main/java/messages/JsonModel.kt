package messages

import app.network2.JsonBodyUtils
import org.json.JSONObject

/**
 * A model kept as its JSON fields, by name; ModelJson writes it to a JSON string and reads it back.
 */
data class JsonModel(val values: Map<String, Any?>) {

    companion object {
        @JvmStatic
        fun jsonParser(): (JSONObject) -> JsonModel = { json -> JsonModel(JsonBodyUtils.jsonObjectToMap(json)) }
    }
}

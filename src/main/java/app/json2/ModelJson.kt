/*
 * Converts a JsonModel to and from a JSON string; a null input gives null in both directions.
 */
package app.json2

import app.network2.JsonBodyUtils
import messages.JsonModel
import org.json.JSONObject

abstract class ModelJson {

    companion object {
        @JvmStatic
        fun toJson(model: JsonModel?): String? = model?.values?.let(JsonBodyUtils::mapToJsonString)

        @JvmStatic
        fun fromJson(json: String?): JsonModel? = json?.let { JSONObject(it) }?.let(JsonModel.jsonParser())
    }
}

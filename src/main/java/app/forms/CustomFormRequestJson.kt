/*
 * Converts a CustomFormRequest to a JSON string through its map form, and rebuilds one from JSON
 * with CustomFormRequest.maker.
 */
package app.forms

import app.form.CustomFormRequest
import app.network2.JsonBodyUtils
import org.json.JSONException
import org.json.JSONObject

abstract class CustomFormRequestJson {

    companion object Codec {

        @JvmStatic
        fun serialize(customFormRequest:CustomFormRequest):String {
            return JsonBodyUtils.mapToJsonString(customFormRequest.toMap())
        }


        @JvmStatic
        @Throws(JSONException::class)
        fun deserialize(data:String):CustomFormRequest{
            // Malformed input makes the JSONObject constructor throw JSONException.
            return CustomFormRequest.maker(JSONObject(data))
        }

    }
}

/*
 * Converts disclosure packages to and from JSON strings using the package's own encoder and
 * decoder.
 */
package app.disclosure

import app.loan2.DisclosurePackage
import app.network2.JsonBodyUtils
import org.json.JSONException
import org.json.JSONObject

abstract class DisclosurePackageJson {
  companion object {
    @JvmStatic
    fun toJson(disclosurePackage: DisclosurePackage) : String {
      return JsonBodyUtils.mapToJsonString(disclosurePackage.jsonEncoder())
    }
    @JvmStatic
    @Throws(JSONException::class)
    fun fromJson(data: String) : DisclosurePackage {
      // Malformed input throws JSONException here, before any decoding happens.
      val jsonObject = JSONObject(data)
      return DisclosurePackage.jsonDecoder(jsonObject)
    }
  }
}

/*
 * Decodes a JSON body whose "packages" array becomes DisclosurePackage items, and exposes that
 * decoding both as a plain function and as a response parser.
 */
package app.loan2

import app.json.JsonParser
import app.network2.JsonBodyUtils
import app.util.getMappedList
import org.json.JSONObject

data class DisclosuresResponse(
  val packages: List<DisclosurePackage>
) {

  companion object {
    val factory: Function1<JSONObject, DisclosuresResponse> = {
      DisclosuresResponse(it.getMappedList("packages", DisclosurePackage.jsonDecoder))
    }
    /**
     * Wraps the factory above, so parser and factory always decode the same way.
     */
    val parser: JsonParser<DisclosuresResponse> = JsonBodyUtils.jsonResponseConverter(factory)
  }
}

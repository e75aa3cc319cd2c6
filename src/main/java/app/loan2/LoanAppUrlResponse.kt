/*
 * Carries a URL and whether a header should be included with it. The values are read from a JSON
 * response by the private parser and exposed to network code through serializer.
 */
package app.loan2

import app.json.JsonParser
import app.network2.JsonBodyUtils
import app.util.getBoolean
import app.util.getStringOrEmpty
import org.json.JSONObject

class LoanAppUrlResponse(
    private val url: String,
    private val includeHeader: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoanAppUrlResponse) return false

        if (url != other.url) return false
        if (includeHeader != other.includeHeader) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + includeHeader.hashCode()
        return result
    }

    override fun toString(): String {
        return "LoanAppUrlResponse(url=$url, includeHeader=$includeHeader)"
    }

    companion object {
        private val parser: (JSONObject) -> LoanAppUrlResponse = {
            LoanAppUrlResponse(it.getStringOrEmpty("url"), it.getBoolean("include_header", false))
        }
        val serializer: JsonParser<LoanAppUrlResponse> = JsonBodyUtils.jsonResponseConverter(parser)
    }
}

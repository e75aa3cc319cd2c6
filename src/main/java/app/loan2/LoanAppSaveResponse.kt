/*
 * Parses a save response's JSON object into its status string, read with getStringOrEmpty, and
 * exposes only the converter built from the private factory.
 */
package app.loan2

import app.network2.jsonResponseConverter
import app.util.getStringOrEmpty
import org.json.JSONObject

data class LoanAppSaveResponse(val status: String) {
    companion object {
        private val jsonFactory: (JSONObject) -> LoanAppSaveResponse = { fromJson(it) }

        val serializer = jsonResponseConverter(jsonFactory)

        private fun fromJson(it: JSONObject) = LoanAppSaveResponse(
            status = it.getStringOrEmpty("status")
        )
    }
}

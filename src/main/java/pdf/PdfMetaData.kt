/*
 * Holds the per-document flags and URL read from a JSON response, and exposes them only through
 * the parser built from jsonFactory.
 */
package pdf

import app.network2.jsonResponseConverter
import app.util.getBoolean
import app.util.getStringOrEmpty
import org.json.JSONObject

data class PdfMetaData(
    val pdfUrl: String,
    val allowExternal: Boolean,
    val requiresPasscode: Boolean,
    val allowShare: Boolean,
) {
    companion object {
        private fun jsonFactory(json: JSONObject): PdfMetaData {
            // Missing keys take the second argument given to each getBoolean call, so
            // allow_external_viewer defaults to true and the other two flags to false.
            return PdfMetaData(
                pdfUrl = json.getStringOrEmpty("doc_url"),
                allowExternal = json.getBoolean("allow_external_viewer", true),
                requiresPasscode = json.getBoolean("require_passcode", false),
                allowShare = json.getBoolean("allow_share", false)
            )
        }

        val parser = jsonResponseConverter(::jsonFactory)
    }
}

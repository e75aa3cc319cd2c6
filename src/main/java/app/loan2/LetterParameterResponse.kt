/*
 * Holds a letter's document, subject, body, cc list and optional loan doc guid. jsonSerializer
 * parses these from JSON, and mapSerializer writes them back under the same keys, so a parsed
 * response can be sent again as a request body.
 */
package app.loan2

import app.network2.JsonBodyUtils
import app.util.getString2
import app.util.getStringListOrDefault
import app.util.getStringOrEmpty
import org.json.JSONObject

data class LetterParameterResponse(
    val doc: String,
    val body: String,
    val subject: String,
    val ccList: List<String>,
    val loanDocGuid: String?
) {
    companion object {
        private fun parseJson(it: JSONObject): LetterParameterResponse {
            val doc = it.getStringOrEmpty("doc")
            val subject = it.getStringOrEmpty("subject")
            val body = it.getStringOrEmpty("body")
            // emptyList() is passed as the default for the "cc" entry.
            val ccList = it.getStringListOrDefault("cc", emptyList())
            val loanDocGuid = it.getString2("loan_doc_guid")
            return LetterParameterResponse(doc, body, subject, ccList, loanDocGuid)
        }
        private val jsonFactory: (JSONObject) -> LetterParameterResponse = ::parseJson
        val jsonSerializer = JsonBodyUtils.jsonResponseConverter(jsonFactory)
        /**
         * The values are typed Any? because ccList is a list and loanDocGuid may be null.
         */
        private fun toMap(obj: LetterParameterResponse): Map<String, Any?> {
            return mapOf(
                "doc" to obj.doc,
                "subject" to obj.subject,
                "body" to obj.body,
                "cc" to obj.ccList,
                "loan_doc_guid" to obj.loanDocGuid
            )
        }
        val mapSerializer = JsonBodyUtils.mapRequestConverter(::toMap)
    }
}

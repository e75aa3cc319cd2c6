/*
 * Holds an email subject and body. parseJson builds it from a JSON object behind
 * responseSerializer, and toMap writes both fields back under the same keys for mapSerializer.
 */
package app.loan2

import app.network2.JsonBodyUtils
import app.util.getStringOrEmpty
import org.json.JSONObject

data class LetterEmailResponse(
	val subject: String,
	val body: String
) {
	companion object {
		private fun parseJson(it: JSONObject): LetterEmailResponse {
			val subject = it.getStringOrEmpty("subject")
			val body = it.getStringOrEmpty("body")
			return LetterEmailResponse(subject, body)
		}
		private val jsonFactory: (JSONObject) -> LetterEmailResponse = ::parseJson
		val responseSerializer = JsonBodyUtils.jsonResponseConverter(jsonFactory)
		/**
		 * The keys match those parseJson reads.
		 */
		private fun toMap(obj: LetterEmailResponse): Map<String, String> {
			return mapOf("subject" to obj.subject, "body" to obj.body)
		}
		val mapSerializer = JsonBodyUtils.mapRequestConverter(::toMap)
	}
}

/*
 * Wraps a URL read from the sso_url field of a JSON object, with equality and hashing based only
 * on that string.
 */
package app.loan2

import app.network2.jsonResponseConverter
import app.util.getStringOrEmpty
import org.json.JSONObject

class VoaUrl(
	val url: String
) {

	companion object {
		private
		val jsonDecoder: (JSONObject) -> VoaUrl = { fromJson(it) }

		/**
		 * The decoder stays private and is reached only through this converter built by
		 * jsonResponseConverter.
		 */
		val ssoUrlHolder = jsonResponseConverter(jsonDecoder)

		private
		fun fromJson(it: JSONObject): VoaUrl {
			return VoaUrl(url = getStringOrEmpty(it, "sso_url"))
		}
	}

	override
	fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is VoaUrl) {
			return false
		}

		if (url != other.url) {
			return false
		}

		return true
	}

	override
	fun hashCode(): Int {
		return url.hashCode()
	}

	override
	fun toString(): String {
		return "VOAUrl(url=$url)"
	}
}

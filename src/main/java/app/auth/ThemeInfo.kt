/*
 * Wraps a single string flag read from a JSON response. The companion's private FROM_JSON lambda
 * is passed to JsonBodyUtils.jsonResponseConverter to produce loader, the public JsonParser for
 * this type. Equality and hashing use only that string.
 */
package app.auth

import app.json.JsonParser
import app.network2.JsonBodyUtils
import app.util.getStringOrEmpty
import org.json.JSONObject

class ThemeInfo(val showHomehubMobileOnboardingFlow: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ThemeInfo

        // Equality depends on this one field alone.
        if (showHomehubMobileOnboardingFlow != other.showHomehubMobileOnboardingFlow) return false

        return true
    }

    override fun hashCode(): Int {
        return showHomehubMobileOnboardingFlow.hashCode()
    }

    override fun toString(): String {
        return "ThemeInfo(showHomehubMobileOnboardingFlow=$showHomehubMobileOnboardingFlow)"
    }

    companion object {
        private val FROM_JSON: (JSONObject) -> ThemeInfo =
            { fromJson(it) }

        /**
         * 与 [ThemeInfo] 关联的 [JsonParser]。
         */
        val loader: JsonParser<ThemeInfo> =
            JsonBodyUtils.jsonResponseConverter(FROM_JSON)

        /** Creates a [ThemeInfo] from JSON.  */
        private fun fromJson(json: JSONObject): ThemeInfo {
            // Keeps the flag as the string returned by getStringOrEmpty and does not parse it into
            // a boolean.
            return ThemeInfo(
                getStringOrEmpty(
                    json,
                    "show_homehub_mobile_onboarding_flow"
                )
            )
        }
    }
}

/*
 * Reads a JSON object into a redirect target with its URL, URL type and two flags, and wraps that
 * reader as a network response converter; both string fields go through getStringOrEmpty.
 */
package app.loan2

import app.network2.jsonResponseConverter
import app.util.getBoolean
import app.util.getStringOrEmpty
import org.json.JSONObject

data class AssignmentRedirectResponse(
    val url: String,
    val urlType: String,
    val twoFactorNeeded: Boolean,
    val allowOnMobile: Boolean,
) {
    companion object {
        /**
         * The two flags default in opposite directions: two-factor is passed false as its
         * fallback, mobile use is passed true.
         */
        val factory: Function1<JSONObject, AssignmentRedirectResponse> = { it.run {
            AssignmentRedirectResponse(
                url = getStringOrEmpty("url"),
                urlType = getStringOrEmpty("url_type"),
                twoFactorNeeded = getBoolean("needs_two_factor_authentication", false),
                allowOnMobile = getBoolean("allow_on_mobile", true),
            )
        } }

        val adapter = factory.jsonResponseConverter()
    }
}

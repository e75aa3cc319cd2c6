package app.quote

import app.util.getStringOrDefault
import app.util.getStringOrEmpty
import org.json.JSONObject

class FeeItem(
    val feeLabel: String,
    val feeAmount: String
) {
    companion object {
        private val AMP_REGEX = Regex("&amp;")
        private val APOSTROPHE_REGEX = Regex("&#39;")
        val PARSER: Function1<JSONObject?, FeeItem> = { it -> fromJson(it!!) }

        /**
         * Only &amp; and &#39; are unescaped in the label. The amount is kept as preformatted text
         * and defaults to "0".
         */
        private fun fromJson(it: JSONObject) =
            FeeItem(
                it.getStringOrEmpty("fee_label")
                    .replace(AMP_REGEX,"&")
                    .replace(APOSTROPHE_REGEX,"'"),
                it.getStringOrDefault("formatted_amount", "0"))
    }
}

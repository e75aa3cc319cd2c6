/*
 * Holds a title and text pair, built from a JSONObject through the companion's fromJson function
 * property and compared on both strings.
 */
package app.auth

import app.util.getStringOrEmpty
import org.json.JSONObject

/**
 * 身份验证过程中可选滚动框的数据。
 */
class AuthenticationScrollBox(val title: String, val text: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass instance never equals a base instance.
        if (javaClass != other?.javaClass) return false

        other as AuthenticationScrollBox

        if (title != other.title) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the two hashes as 31 times the title hash plus the text hash; for example,
        // hashes 2 and 5 give 67.
        var result = title.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String {
        return "AuthenticationScrollBox(title=$title, text=$text)"
    }

    companion object {
        private val FROM_JSON: (JSONObject) -> AuthenticationScrollBox =
            { fromJson(it) }

        /** 返回一个用于创建 [AuthenticationScrollBox] 实例的 [Function].  */
        val fromJson: (JSONObject) -> AuthenticationScrollBox
            get() = FROM_JSON

        /** 从 JSON 创建一个 [AuthenticationScrollBox].  */
        private fun fromJson(json: JSONObject): AuthenticationScrollBox {
            // Reads each field through getStringOrEmpty under the keys title and text.
            return AuthenticationScrollBox(
                getStringOrEmpty(json, "title"),
                getStringOrEmpty(json, "text")
            )
        }
    }
}

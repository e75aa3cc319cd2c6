/*
 * Holds one plain or social link parsed from JSON, with parser and toMap sharing snake_case keys;
 * for example, forExternalBrowser maps to launch_browser. getLinkKind maps the numeric linkTypeId
 * to an icon. toBundle copies the headers into an Android Bundle. linkTypeId defaults to "0" both
 * in the constructor and when the key is absent.
 */
package app.contact

import android.os.Bundle
import app.design.IconType
import app.util.getBoolean
import app.util.getObjectMap
import app.util.getStringOrDefault
import app.util.getStringOrEmpty
import org.json.JSONObject

data class Link(
        val id: String = "",
        val linkTypeId: String = "0",
        val linkUrl: String = "",
        private val iconUrl: String = "",
        val label: String = "",
        private val description: String = "",
        val headers: Map<String, String> = emptyMap(),
        val forExternalBrowser: Boolean = false,
        private val isPrivate: Boolean = false,
        private val isEditable: Boolean = false,
        val isSocial: Boolean = false) {

    /**
     * Because this is evaluated at construction, linkTypeId must be blank or an integer string;
     * the blank check runs first, so toInt never sees a blank value.
     */
    private val hasNoLinkType: Boolean  = linkTypeId.isBlank() || linkTypeId.toInt() == 0

    fun getLinkKind(): IconType {
        // Here linkTypeId must parse as an integer, with no blank guard.
        val linkType = linkTypeId.toInt()
        // Ids not listed, such as 0 or 7 to 10, fall back to IconType.Link; for example, "13"
        // yields Pinterest.
        return when (linkType) {
            1 -> IconType.Facebook
            2 -> IconType.GooglePlus
            3 -> IconType.Linkedin
            4 -> IconType.Twitter
            5 -> IconType.Yelp
            6 -> IconType.YouTube
            11 -> IconType.Trulia
            12 -> IconType.Zillow
            13 -> IconType.Pinterest
            14 -> IconType.Instagram
            else -> IconType.Link
        }
    }

    /**
     * Only the headers go into the bundle, each as a string keyed by the header name, so empty
     * headers give an empty Bundle.
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()

        headers.forEach { (key: String, value: String) ->
            bundle.putString(key, value)
        }

        return bundle
    }

    fun toMap(): Map<String, Any?> {
        return mapOf(
                "id" to id,
                "link_type_id" to linkTypeId,
                "link_url" to linkUrl,
                "icon_url" to iconUrl,
                "label" to label,
                "description" to description,
                "headers" to headers,
                "launch_browser" to forExternalBrowser,
                "private" to isPrivate,
                "editable" to isEditable,
                "social" to isSocial)
    }

    companion object {

        /**
         * Arguments are positional and follow the constructor order, so any reordering of
         * constructor parameters must be mirrored here.
         */
        val parser = { it: JSONObject ->
            Link(
                    it.getStringOrEmpty("id"),
                    it.getStringOrDefault("link_type_id", "0"),
                    it.getStringOrEmpty("link_url"),
                    it.getStringOrEmpty("icon_url"),
                    it.getStringOrEmpty("label"),
                    it.getStringOrEmpty("description"),
                    it.getObjectMap("headers") { key, map ->
                        map.getStringOrEmpty(key)
                    },
                    it.getBoolean("launch_browser", false),
                    it.getBoolean("private", false),
                    it.getBoolean("editable", false),
                    it.getBoolean("social", false)
            )
        }
    }
}

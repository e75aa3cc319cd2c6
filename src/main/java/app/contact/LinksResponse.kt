/*
 * Bundles the link lists and link type lists of one response. parser builds each list by mapping a
 * JSON array key through Link.parser or LinkType.parser, and toMap writes the same four keys back.
 */
package app.contact

import app.network2.jsonResponseConverter
import app.util.getMappedList
import org.json.JSONObject

data class LinksResponse(
        val links: List<Link> = emptyList(),
        val socialLinks: List<Link> = emptyList(),
        val linkTypes: List<LinkType> = emptyList(),
        private val socialLinkTypes: List<LinkType> = emptyList()) {

    /**
     * Only the two link lists count here; type lists alone don't make this true.
     */
    val hasLinks: Boolean
        get() = links.isNotEmpty() || socialLinks.isNotEmpty()

    fun toMap(): Map<String, Any?> {
        return mapOf(
                "links" to links.map { it.toMap() },
                "social_links" to socialLinks.map { it.toMap() },
                "link_types" to linkTypes.map { it.toMap() },
                "social_link_types" to socialLinkTypes.map { it.toMap() }
        )
    }

    companion object {

        val parser: (JSONObject) -> LinksResponse = {
            LinksResponse(
                    it.getMappedList("links", Link.parser),
                    it.getMappedList("social_links", Link.parser),
                    it.getMappedList("link_types", LinkType.parser),
                    it.getMappedList("social_link_types", LinkType.parser))
        }

        /**
         * Wraps parser with jsonResponseConverter so that a whole response body is turned into one
         * LinksResponse.
         */
        val listParser = jsonResponseConverter(parser)
    }

}

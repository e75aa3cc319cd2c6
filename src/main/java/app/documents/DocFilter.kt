/*
 * Holds one recommended document filter parsed from JSON: its display value, its lowercased tags
 * and an integer filter mode chosen from the JSON "filter" text. The companion's creator is the
 * public entry point that list parsers use to build each entry.
 */
package app.documents

import app.util.getStringList
import app.util.getStringOrEmpty
import org.json.JSONObject

class DocFilter {

    companion object DocFilterCompanion {
        val creator: (JSONObject) -> DocFilter = { DocFilter.fromJson(it) }

        private fun fromJson(json: JSONObject): DocFilter {
            return DocFilter(
                tags = json.getStringList("tags").map { it.lowercase() },
                value = json.getStringOrEmpty("value"),
                inputFilter = json.getStringOrEmpty("filter"))
        }
    }

    constructor(tags: List<String> = listOf(), value: String = "", inputFilter: String = "") {
        this.tags = tags
        this.value = value
        this.filterMode = parseFilterMode(inputFilter)
        // Comma-joined copy of tags, fixed at construction; tags from JSON are already lowercased,
        // so ["w2","tax"] gives "w2,tax".
        this.joinedTags = tags.joinToString(",")
    }

    val value: String
    val tags: List<String>
    val joinedTags: String
    val filterMode: Int // 1=default, 2=grey-scale, 3=black-and-white

    fun hasValue() = !value.isBlank()

    override fun toString(): String { return value }

    private fun parseFilterMode(s: String): Int {
        // Matching ignores case, so "Grey" gives 2, and any unlisted text such as "sepia" falls to
        // 1.
        return when (s.lowercase()) {
            "1", "default", "color", "photo" -> 1
            "2", "gray", "grey", "greyscale", "grayscale" -> 2
            "3", "b_and_w", "blackandwhite", "black&white", "", "" -> 3
            else -> 1
        }
    }
}

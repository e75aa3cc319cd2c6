/*
 * Holds a link type id and name; isDefault is computed at construction, so id must parse as an
 * integer.
 */
package app.contact

import app.util.getStringOrEmpty
import org.json.JSONObject

data class LinkType(
        val id: String,
        val name: String) {

    val isDefault: Boolean = id.toInt() == 0

    fun toMap(): Map<String, Any?> {
        return mapOf("id" to id,
                "name" to name)
    }

    companion object {
        val parser = { it: JSONObject ->
            LinkType(it.getStringOrEmpty("id"), it.getStringOrEmpty("name"))
        }
    }
}

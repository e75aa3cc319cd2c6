/*
 * Describes one scenario field, with its label, lookup key and display format. Equality and
 * hashing depend only on the key, ignoring case.
 */
package app.quote

import app.util.getStringOrEmpty
import org.json.JSONObject

class ScenarioField(
    val label: String,
    val key: String,
    private val description: String,
    private val format: String
){
    companion object {
        val PARSER: Function1<JSONObject?, ScenarioField> = { it -> fromJson(it!!) }

        private fun fromJson(it: JSONObject) =
            ScenarioField(
                it.getStringOrEmpty("label"),
                it.getStringOrEmpty("key"),
                it.getStringOrEmpty("description"),
                it.getStringOrEmpty("format"))
    }
    /**
     * A null or blank value shows as " - ". Otherwise every "*" in a non-empty format is replaced
     * by the value, e.g. format "*%" with "4.5" gives "4.5%". With no format, the value is
     * returned as it is.
     */
    fun formatValue(value: String?): String {
        return (when {
            value.isNullOrBlank() -> " - "
            format.isNotEmpty() -> format.replace("*", value)
            else -> value
        })
    }

    /**
     * Only the key counts, compared ignoring case, so "Rate" equals "rate".
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is ScenarioField) return false
        return key.equals(other.key,true)
    }

    override fun hashCode(): Int {
        // Each char is upper-cased then lower-cased before folding, matching how equals ignores
        // case. Keys that differ only in case then get the same hash.
        return key.fold(0) { h, c -> 31 * h + Character.toLowerCase(Character.toUpperCase(c)).code }
    }


}

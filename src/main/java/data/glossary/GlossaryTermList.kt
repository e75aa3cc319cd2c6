/*
 * Wraps the glossary items read from the JSON key terms, and exposes a response converter built on
 * that private parser.
 */
package data.glossary

import app.network2.JsonBodyUtils
import app.util.getMappedList
import org.json.JSONObject

class GlossaryTermList(val terms: List<GlossaryItem>) {
    companion object {
        private val jsonParser: (JSONObject) -> GlossaryTermList = {
            GlossaryTermList(getMappedList(it, "terms", GlossaryItem.jsonParser))
        }
        val termsSerializer = JsonBodyUtils.jsonResponseConverter(jsonParser)
    }
}

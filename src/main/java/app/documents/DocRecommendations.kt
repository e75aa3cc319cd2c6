/*
 * Wraps the DocFilter entries parsed from a JSON object's "doc_names" array; listCreator passes
 * the private JSON factory through jsonResponseConverter for response parsing.
 */
package app.documents

import app.network2.jsonResponseConverter
import app.util.getMappedList
import org.json.JSONObject

class DocRecommendations(val recommendations: List<DocFilter>) {

    companion object DocRecommendationsCompanion {
        private val creator: (JSONObject) -> DocRecommendations = { DocRecommendations.fromJson(it) }
        val listCreator = jsonResponseConverter(creator)

        private fun fromJson(json: JSONObject): DocRecommendations {
            return DocRecommendations(recommendations = json.getMappedList("doc_names", DocFilter.creator))
        }
    }
}

/*
 * Parses Expert entries from a JSON response body into an ExpertList.
 */
package app.auth

import app.network2.JsonBodyUtils
import app.util.getMappedList
import org.json.JSONObject

data class ExpertList(
  val experts: List<Expert>) {
  companion object {
    private val jsonMapper: Function1<JSONObject, ExpertList> = {
      fromJson(
          it)
    }

    private fun fromJson(it: JSONObject): ExpertList {
      // "loanOfficers" wins when present and "servicers" is read otherwise, e.g. a body with both
      // keys yields only the loan officers.
      return ExpertList(experts = if (it.has("loanOfficers")) it.getMappedList(
          "loanOfficers",
          Expert.jsonFactory) else it.getMappedList("servicers", Expert.jsonFactory))
    }

    @Suppress("unused")
    val factory =
      JsonBodyUtils.jsonResponseConverter(jsonMapper)
  }
}

/*
 * Request body for an expert search, converted to a map with the query under "search_text".
 */
package app.auth

import app.network2.JsonBodyUtils

data class ExpertRequest(val query: String) {
  companion object {
    val factory =
      JsonBodyUtils.mapRequestConverter { it: ExpertRequest ->
        toRequestMap(it)
      }

    private fun toRequestMap(it: ExpertRequest): Map<String, String> =
      mapOf("search_text" to it.query)
  }
}

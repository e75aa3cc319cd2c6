/*
 * Holds cursor-based paging metadata for GraphQL results, decoded from JSON and turned back into a
 * map with the same key names.
 */
package app.api2

import app.util.getBoolean
import app.util.getInt
import app.util.getStringOrDefault
import org.json.JSONObject

data class GraphqlMeta(
    val filteredTotal: Int = 0,
    val after: String = "",
    val pageSize: Int = 20,
    val hasNextPage: Boolean = true,
    val page: Int = 1
) {

    fun toMap() = mapOf(
        "page" to page,
        "pageSize" to pageSize,
        "hasNextPage" to hasNextPage,
        "filteredTotal" to filteredTotal,
        "after" to after
    )


    companion object {
        // Missing keys give page 1, page size 20, total 0 and an empty cursor; hasNextPage falls
        // back to false, unlike the constructor default of true, so metadata without the flag
        // reads as having no further page.
        val decoder: (it: JSONObject) -> GraphqlMeta = {
            val page: Int = it.getInt("page", 1)
            val pageSize: Int = it.getInt("pageSize", 20)
            val hasNextPage: Boolean = it.getBoolean("hasNextPage", false)
            val filteredTotal: Int = it.getInt("filteredTotal", 0)
            val after: String = it.getStringOrDefault("after", "")
            GraphqlMeta(
                filteredTotal = filteredTotal,
                after = after,
                pageSize = pageSize,
                hasNextPage = hasNextPage,
                page = page
            )
        }
    }
}

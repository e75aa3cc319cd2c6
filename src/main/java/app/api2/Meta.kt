/*
 * Holds page-number paging metadata decoded from snake_case JSON, with a derived next page and
 * factories for one page holding a whole collection.
 */
package app.api2

import app.util.getInt
import org.json.JSONObject

data class Meta(
    val page: Int ,
    val perPage: Int,
    val totalItems: Int,
    val totalPages: Int
) {
    // True when the current page is the last one
    val hasNext: Boolean = page >= totalPages
    /**
     * Page 2 of 5 gives 3, while page 5 of 5 gives null.
     */
    val nextPage: Int? = if (hasNext) null else page + 1

    fun toMap() = mapOf(
        "page" to page,
        "per_page" to perPage,
        "total_items" to totalItems,
        "total_pages" to totalPages
    )


    companion object {
        fun ofCollection(coll: Collection<*>) = of(coll.size)

        // Puts every item on one page.
        fun of(size: Int) = Meta(1, size, size, 1)

        val decoder: (it: JSONObject) -> Meta = {
            Meta(
                page = it.getInt("page", 1),
                perPage = it.getInt("per_page", 0),
                totalItems = it.getInt("total_items", 0),
                totalPages = it.getInt("total_pages", 0)
            )
        }
    }
}

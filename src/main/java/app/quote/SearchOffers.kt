/*
 * Groups the ineligible reasons for a search and filters them on two levels: filter passes the
 * query to every IneligibleReason, which keeps its own matching products, and then keeps only the
 * reasons left with at least one. Because the narrowed lists live inside the shared reason
 * objects, each call overwrites the previous result.
 */
package app.quote

import app.json.JsonParser
import app.network2.jsonResponseConverter
import app.util.getMappedList
import app.util.getStringOrEmpty
import org.json.JSONObject

class SearchOffers constructor(
    private val searchId: String,
    val ineligibleProducts: List<IneligibleReason>
) {
    private var filteredProducts = ineligibleProducts

    val isIneligibleEmpty
        get() = ineligibleProducts.isEmpty()

    fun getFilteredProducts(): List<IneligibleReason> {
        return filteredProducts
    }

    fun filter(charSequence: CharSequence?): SearchOffers {
        if (charSequence.isNullOrBlank()) {
            ineligibleProducts.forEach { it.clearFilter() }
            filteredProducts = ineligibleProducts
        } else {
            ineligibleProducts.forEach { it.filter(charSequence) }
            // For example, reasons A [Jumbo] and B [FHA 30] with the query "fha" leave only B, and
            // A's own filtered list ends up empty.
            filteredProducts = ineligibleProducts.filter {
                it.getFilteredProducts().isNotEmpty()
            }
        }
        return this
    }

    companion object {
        private fun fromJson(it: JSONObject) = SearchOffers(
            it.getStringOrEmpty("identifiers.search_id"),
            it.getMappedList("ineligible_products", IneligibleReason.creator)
        )

        val creator: (JSONObject) -> SearchOffers = { fromJson(it) }

        val listCreator: JsonParser<SearchOffers> = creator.jsonResponseConverter()
    }
}

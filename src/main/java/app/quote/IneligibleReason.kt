/*
 * Holds one ineligibility reason with its products parsed from JSON, plus a filtered view of those
 * products that filter replaces and clearFilter resets; SearchOffers makes both calls for every
 * reason it holds.
 */
package app.quote

import app.util.getMappedList
import app.util.getStringOrEmpty
import org.json.JSONObject

class IneligibleReason internal constructor(
    val reason: String,
    private val products: List<ProductInfo>
) {
    private var filteredProducts = products
    fun getFilteredProducts(): List<ProductInfo> {
        return filteredProducts
    }

    /**
     * Null or blank input restores the full list; otherwise labels are matched as case-insensitive
     * substrings, so "fha" keeps "Fixed FHA 30".
     */
    fun filter(charSequence: CharSequence?) {
        filteredProducts = if (charSequence.isNullOrBlank()) {
            products
        } else {
            products.filter {
                it.productLabel.lowercase().contains(charSequence.toString().lowercase())
            }
        }
    }

    fun clearFilter() {
        filteredProducts = products
    }

    companion object {
        val creator: (JSONObject) -> IneligibleReason = { fromJson(it) }

        private fun fromJson(it: JSONObject) = IneligibleReason(
            it.getStringOrEmpty("reason"),
            it.getMappedList("products", ProductInfo.PARSER)
        )
    }
}

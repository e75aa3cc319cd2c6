/*
 * Holds one parsed quote: its products, a detail map keyed by string, ineligible offers and
 * scenario fields. filter narrows visibleProducts in place, and getProduct, getSelection and
 * visibleCount all index into that narrowed list, so a product index taken before filtering may
 * name a different product afterward. Three display slots map to field indices through
 * scenarioIndices, which setScenarioIndex writes and getField reads. Both are body properties, so
 * data-class equals and copy ignore them, and a copy starts unfiltered with slots 0, 1, 2.
 */
package app.quote

import app.json.JsonParser
import app.network2.jsonResponseConverter
import app.util.getInt
import app.util.getMappedList
import app.util.getObject
import app.util.getObjectMap
import app.util.getStringOrEmpty
import org.json.JSONObject

data class OBQuote constructor(
    val searchId: String = "",
    private val products: List<Product> = emptyList(),
    private val productDetails: Map<String, ProductDetail> = emptyMap(),
    val ineligibleProducts: SearchOffers? = null,
    val fields: List<ScenarioField> = emptyList(),
    val expandThreshold: Int = 2,
    val errorMessage: String = ""
) {
    // Maps each display slot to an index in fields
    private val scenarioIndices = intArrayOf(0, 1, 2)
    private var visibleProducts = products

    /**
     * Mutates this instance and returns it for chaining.
     */
    fun filter(charSequence: CharSequence?): OBQuote {
        visibleProducts  = if (charSequence.isNullOrBlank()) {
            products
        } else {
            products.filter {
                it.label.lowercase().contains(charSequence.toString().lowercase())
            }
        }
        return this
    }

    val visibleCount: Int
        get() = visibleProducts.size

    val hasIneligibleProducts: Boolean
        get() = !ineligibleProducts?.ineligibleProducts.isNullOrEmpty()

    /**
     * index is a slot from 0 to 2; after setScenarioIndex(1, 4), getField(1) returns fields[4].
     */
    fun getField(index: Int): ScenarioField = fields[scenarioIndices[index]]

    fun getProduct(index: Int) = visibleProducts[index]

    /**
     * Throws NullPointerException when key has no entry in productDetails.
     */
    fun getProductDetail(key: String): ProductDetail = productDetails[key]!!

    /**
     * productIndex counts visible products, not the full list. None (null) where the product has no
     * such scenario (an unpriced product has none), as the view models' selectOption and selectLock read it.
     */
    fun getSelection(productIndex: Int, scenarioIndex: Int) : QuoteProductScenario?{
        val product = getProduct(productIndex)
        return product.scenarios.getOrNull(scenarioIndex)?.let { QuoteProductScenario(this, product, it) }
    }

    /**
     * Checks the unfiltered list, so it stays true even when a filter hides every product.
     */
    val hasProducts: Boolean
        get() = products.isNotEmpty()

    fun setScenarioIndex(productIndex: Int, scenarioIndex: Int) {
        // productIndex picks one of the three slots, so only 0 to 2 is accepted; any other value
        // throws ArrayIndexOutOfBoundsException.
        scenarioIndices[productIndex] = scenarioIndex
    }

    companion object {
        private fun fromJson(it: JSONObject): OBQuote = OBQuote(
            it.getStringOrEmpty("identifiers.search_id"),
            it.getMappedList("products", Product.creator),
            it.getObjectMap("product_details", { key: String, json: JSONObject ->
                json.getObject(key).let(ProductDetail.creator)
            }),
            it.getObject("ineligible_products").let(SearchOffers.creator),
            it.getMappedList("fields", ScenarioField.PARSER),
            it.getInt("expand_threshold", 2),
            it.getStringOrEmpty("error_message")
        )

        val creator: (JSONObject) -> OBQuote = {
            fromJson(
                it
            )
        }

        val listCreator: JsonParser<OBQuote> = creator.jsonResponseConverter()
    }
}

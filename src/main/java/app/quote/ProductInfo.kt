/*
 * Builds a product id and label pair from a JSON object, reading "product_id" and "product_label"
 * with getStringOrEmpty.
 */
package app.quote

import app.util.getStringOrEmpty
import org.json.JSONObject

class ProductInfo(
    private val productId: String,
    val productLabel: String
){
    companion object {
        /**
         * A null object throws at the !!.
         */
        val PARSER: Function1<JSONObject?, ProductInfo> = { it -> fromJson(it!!) }

        private fun fromJson(it: JSONObject) =
            ProductInfo(
                it.getStringOrEmpty("product_id"),
                it.getStringOrEmpty("product_label")
            )
    }
}

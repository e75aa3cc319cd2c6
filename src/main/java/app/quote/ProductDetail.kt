/*
 * Parsed detail record for one product, built from each entry of OBQuote's product_details object.
 * Equality and hashing use productId only, so two details with the same product_id but different
 * labels, adjustments or notes compare equal.
 */
package app.quote

import app.util.getMappedList
import app.util.getStringList
import app.util.getStringOrEmpty
import org.json.JSONObject

class ProductDetail internal constructor(
    val label: String,
    private val productId: String,
    private val originationFees: String,
    val adjustments: List<ValueReasons>,
    val notes: List<String>
) {
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is ProductDetail) {
            return false
        }
        if (other === this) {
            return true
        }
        // Only productId is compared; label, fees, adjustments and notes are ignored.
        return other.productId == productId
    }

    override fun hashCode(): Int {
        return productId.hashCode()
    }

    companion object {
        /**
         * Only "&amp;" is unescaped in the label; other entities stay as they are.
         */
        private fun fromJson(o: JSONObject): ProductDetail = ProductDetail(
            o.getStringOrEmpty("product_label").replace("&amp;", "&"),
            o.getStringOrEmpty("product_id"),
            o.getStringOrEmpty("origination_fees"),
            o.getMappedList("adjustments", ValueReasons.PARSER),
            o.getStringList("notes")
        )

        /**
         * OBQuote.fromJson calls this on each product_details entry.
         */
        val creator: (JSONObject) -> ProductDetail = {
            fromJson(
                it
            )
        }
    }

}

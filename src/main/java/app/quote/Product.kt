/*
 * Parsed quote product whose identity is its groupId alone: equals and hashCode ignore label,
 * availability and scenarios, so two entries with the same product_id collapse to one in sets or
 * as map keys.
 */
package app.quote

import app.util.getInt
import app.util.getMappedList
import app.util.getStringOrEmpty
import app.util.getStringOrNull
import org.json.JSONObject

class Product internal constructor(
    val label: String,
    private val groupId: String,
    val defaultScenario: Int,
    val isAvailable: Boolean,
    val scenarios: List<ScenarioDetails>
) {
    val scenarioCount
        get() = scenarios.size

    /**
     * Throws IndexOutOfBoundsException for an out-of-range index, unlike OBQuote.getSelection,
     * which uses getOrNull.
     */
    fun getScenario(index: Int): ScenarioDetails {
        return scenarios[index]
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is Product) {
            return false
        }
        if (other === this) {
            return true
        }
        // Equality rests only on groupId, which keeps it consistent with hashCode below.
        return other.groupId == groupId
    }

    override fun hashCode(): Int {
        return groupId.hashCode()
    }

    companion object {
        /**
         * Only "&amp;" is unescaped in the label. isAvailable is true only when price_status is
         * exactly "Available"; any other or absent value gives false.
         */
        private fun fromJson(o: JSONObject) = Product(
            o.getStringOrEmpty("product_label").replace("&amp;", "&"),
            o.getStringOrEmpty("product_id"),
            o.getInt("default_scenario", 0),
            o.getStringOrNull("price_status") == "Available",
            o.getMappedList("scenarios", ScenarioDetails.PARSER)
        )

        val creator: (JSONObject) -> Product = {
            fromJson(
                it
            )
        }
    }
}

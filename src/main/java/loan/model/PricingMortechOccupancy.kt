/*
 * Maps occupancy strings to three constants. findByRawValue scans them in order and returns
 * UNKNOWN__ when no rawValue equals the input exactly; for example, "owner_occupied" in lower case
 * gives UNKNOWN__.
 */
package loan.model

import A3.s_2

enum class PricingMortechOccupancy(val rawValue:String) {
    NON_OWNER_OCCUPIED("NON_OWNER_OCCUPIED"),
    OWNER_OCCUPIED("OWNER_OCCUPIED"),
    SECOND_HOME("SECOND_HOME"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = s_2("PricingMortechOccupancyType", listOf("NON_OWNER_OCCUPIED", "OWNER_OCCUPIED", "SECOND_HOME"))
        fun findByRawValue(rawValue:String):PricingMortechOccupancy {
            for(value in PricingMortechOccupancy.values()) {
                if(value.rawValue == rawValue) {
                    return value
                }
            }
            return UNKNOWN__
        }
    }
}

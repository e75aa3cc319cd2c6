/*
 * Maps strings to three constants. findByRawValue returns the one whose rawValue equals the input
 * exactly and UNKNOWN__ otherwise; the private type list does not include UNKNOWN__.
 */
package loan.model

import A3.s_2

enum class PricingMortechVaType(val rawValue:String) {
    EXEMPT("EXEMPT"),
    REGULAR("REGULAR"),
    RESERVE("RESERVE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = s_2("PricingMortechVAType", listOf("EXEMPT", "REGULAR", "RESERVE"))
        fun findByRawValue(rawValue:String):PricingMortechVaType {
            for(value in PricingMortechVaType.values()) {
                if(value.rawValue == rawValue) {
                    return value
                }
            }
            return UNKNOWN__
        }
    }
}

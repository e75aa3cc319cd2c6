/*
 * Maps company-code strings to constants through findByRawValue, which compares whole strings. A
 * code that begins with another code's text, such as a base entry and its _CU or _LIVE_PRICING
 * variant, resolves only to its own constant, never to the shorter one.
 */
package loan.model

import A3.s_2

enum class PricingMortechPmiCompany(val rawValue:String) {
    ARCH_MI("ARCH_MI"),
    ARCH_MI_CREDIT_UNION("ARCH_MI_CREDIT_UNION"),
    BEST_EXECUTION("BEST_EXECUTION"),
    ESSENT("ESSENT"),
    ESSENT_CU("ESSENT_CU"),
    GENWORTH("GENWORTH"),
    MGIC("MGIC"),
    MGIC_CU("MGIC_CU"),
    MGIC_CU_LIVE_PRICING("MGIC_CU_LIVE_PRICING"),
    MGIC_LIVE_PRICING("MGIC_LIVE_PRICING"),
    NATIONAL_MI("NATIONAL_MI"),
    RADIAN_STANDARD("RADIAN_STANDARD"),
    UG("UG"),
    UG_LIVE("UG_LIVE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * The list holds the 14 raw strings in declaration order and omits UNKNOWN__. A constant
         * added above needs its string added here too.
         */
        private val type = s_2("PricingMortechPMICompany", listOf("ARCH_MI", "ARCH_MI_CREDIT_UNION", "BEST_EXECUTION", "ESSENT", "ESSENT_CU", "GENWORTH", "MGIC", "MGIC_CU", "MGIC_CU_LIVE_PRICING", "MGIC_LIVE_PRICING", "NATIONAL_MI", "RADIAN_STANDARD", "UG", "UG_LIVE"))
        fun findByRawValue(rawValue:String):PricingMortechPmiCompany {
            for(value in PricingMortechPmiCompany.values()) {
                if(value.rawValue == rawValue) {
                    return value
                }
            }
            return UNKNOWN__
        }
    }
}

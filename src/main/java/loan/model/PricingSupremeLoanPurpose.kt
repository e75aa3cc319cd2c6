/*
 * Maps loan-purpose strings to constants through an exact, case-sensitive scan in findByRawValue,
 * returning UNKNOWN__ when nothing matches.
 */
package loan.model

import A3.s_2

enum class PricingSupremeLoanPurpose(val rawValue:String) {
    CASH_OUT_REFINANCE("CASH_OUT_REFINANCE"),
    CONSTRUCTION("CONSTRUCTION"),
    CONSTRUCTION_PERM("CONSTRUCTION_PERM"),
    NON_CASH_OUT_REFINANCE("NON_CASH_OUT_REFINANCE"),
    OTHER("OTHER"),
    PURCHASE("PURCHASE"),
    RATE_TERM_REFINANCE("RATE_TERM_REFINANCE"),
    /**
     * UNKNOWN is a real value, reached by the string "UNKNOWN" and included in the type list. Only
     * unmatched strings yield UNKNOWN__.
     */
    UNKNOWN("UNKNOWN"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = s_2("PricingSupremeLoanPurpose", listOf("CASH_OUT_REFINANCE", "CONSTRUCTION", "CONSTRUCTION_PERM", "NON_CASH_OUT_REFINANCE", "OTHER", "PURCHASE", "RATE_TERM_REFINANCE", "UNKNOWN"))
        fun findByRawValue(rawValue:String):PricingSupremeLoanPurpose {
            for(value in PricingSupremeLoanPurpose.values()) {
                if(value.rawValue == rawValue) {
                    return value
                }
            }
            return UNKNOWN__
        }
    }
}

/*
 * Maps raw term strings such as "TERM_360" to constants through findByRawValue, which returns
 * UNKNOWN__ for any string no constant carries.
 */
package loan.model

import A3.s_2

enum class AmortizationTermMonths(val rawValue:String) {
    /**
     * The constants are ordered by string, not by number, so "TERM_120" comes before "TERM_24".
     */
    TERM_120("TERM_120"),
    TERM_180("TERM_180"),
    TERM_24("TERM_24"),
    TERM_240("TERM_240"),
    TERM_300("TERM_300"),
    TERM_36("TERM_36"),
    TERM_360("TERM_360"),
    TERM_48("TERM_48"),
    TERM_480("TERM_480"),
    TERM_60("TERM_60"),
    TERM_84("TERM_84"),
    /**
     * UNKNOWN is an ordinary value, matched by the string "UNKNOWN" and listed in type below. It
     * is distinct from UNKNOWN__, which marks unmatched input.
     */
    UNKNOWN("UNKNOWN"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = s_2("AmortizationTermInMonths", listOf("TERM_120", "TERM_180", "TERM_24", "TERM_240", "TERM_300", "TERM_36", "TERM_360", "TERM_48", "TERM_480", "TERM_60", "TERM_84", "UNKNOWN"))
        fun findByRawValue(rawValue:String):AmortizationTermMonths {
            for(value in AmortizationTermMonths.values()) {
                if(value.rawValue == rawValue) {
                    return value
                }
            }
            return UNKNOWN__
        }
    }
}

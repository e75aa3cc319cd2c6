/*
 * Maps amortization strings to constants. findByRawValue returns the constant whose rawValue
 * matches the input exactly, else UNKNOWN__, which the private type list leaves out.
 */
package loan.model

import A3.s_2

enum class AmortizationType(val rawValue:String) {
    ARM("ARM"),
    FIXED("FIXED"),
    GPM_RATE("GPM_RATE"),
    OTHER("OTHER"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = s_2("AmortizationType", listOf("ARM", "FIXED", "GPM_RATE", "OTHER"))
        fun findByRawValue(rawValue:String):AmortizationType {
            for(value in AmortizationType.values()) {
                if(value.rawValue == rawValue) {
                    return value
                }
            }
            return UNKNOWN__
        }
    }
}

/*
 * Maps unit-count strings to constants via fromRawValue. "UNIT2" yields UNIT2, while "2" or
 * "UNIT5" yields the UNKNOWN__ fallback rather than UNKNOWN, which needs the exact string
 * "UNKNOWN".
 */
package loan.model

import A3.s_2

enum class NumberOfUnits(val rawValue: String) {
    UNIT1("UNIT1"), UNIT2("UNIT2"), UNIT3("UNIT3"), UNIT4("UNIT4"), UNKNOWN("UNKNOWN"), UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = s_2("NumberOfUnits", listOf("UNIT1","UNIT2","UNIT3","UNIT4","UNKNOWN"))

        fun fromRawValue(rawValue: String): NumberOfUnits {
            NumberOfUnits.values().forEach { value ->
                if (value.rawValue == rawValue) {
                    return value
                }
            }
            return NumberOfUnits.UNKNOWN__
        }
    }
}

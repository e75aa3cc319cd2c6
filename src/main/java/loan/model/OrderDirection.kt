/*
 * Maps sort-direction strings to ASC or DESC through an exact, case-sensitive rawValue match in
 * fromRawValue. "asc", "ascending" or "" all give UNKNOWN__.
 */
package loan.model

import A3.s_2

enum class OrderDirection(val rawValue: String) {
    ASC("ASC"), DESC("DESC"), UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = s_2("OrderDirectionEnum", listOf("ASC","DESC"))

        fun fromRawValue(rawValue: String): OrderDirection {
            OrderDirection.values().forEach { value ->
                if (value.rawValue == rawValue) {
                    return value
                }
            }
            return OrderDirection.UNKNOWN__
        }
    }
}

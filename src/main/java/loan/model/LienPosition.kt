/*
 * Maps lien-position strings to constants. fromRawValue scans the constants for an exact,
 * case-sensitive rawValue match and returns UNKNOWN__ instead of throwing.
 */
package loan.model

import A3.s_2

enum class LienPosition(val rawValue: String) {
    FIRST_LIEN("FIRST_LIEN"), OTHER("OTHER"), SECOND_LIEN("SECOND_LIEN"), UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = s_2("LienPositionEnum", listOf("FIRST_LIEN","OTHER","SECOND_LIEN"))

        /**
         * For example "SECOND_LIEN" yields SECOND_LIEN, while "second_lien" or "" yields
         * UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): LienPosition {
            LienPosition.values().forEach { value ->
                if (value.rawValue == rawValue) {
                    return value
                }
            }
            return LienPosition.UNKNOWN__
        }
    }
}

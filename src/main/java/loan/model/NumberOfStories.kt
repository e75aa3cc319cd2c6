/*
 * Maps story-count strings to constants. fromRawValue returns the constant with an exactly equal
 * rawValue, so "FOUR_OR_LESS" gives FOUR_OR_LESS and "4" gives UNKNOWN__.
 */
package loan.model

import A3.s_2

enum class NumberOfStories(val rawValue: String) {
    FOUR_OR_LESS("FOUR_OR_LESS"), GREATER_THAN_FOUR("GREATER_THAN_FOUR"), UNKNOWN("UNKNOWN"), UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = s_2("NumberOfStories", listOf("FOUR_OR_LESS","GREATER_THAN_FOUR","UNKNOWN"))

        /**
         * Unlike valueOf, this does not throw when the string is unmatched.
         */
        fun fromRawValue(rawValue: String): NumberOfStories {
            NumberOfStories.values().forEach { value ->
                if (value.rawValue == rawValue) {
                    return value
                }
            }
            return NumberOfStories.UNKNOWN__
        }
    }
}

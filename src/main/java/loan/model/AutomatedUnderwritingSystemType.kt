/*
 * Turns the two automated underwriting system strings into enum entries and sends every other
 * string to UNKNOWN__.
 */
package loan.model

import A3.s_2

enum class AutomatedUnderwritingSystemType(val rawValue: String) {
    DESKTOP_UNDERWRITER("DESKTOP_UNDERWRITER"),
    LOAN_PRODUCT_ADVISOR("LOAN_PRODUCT_ADVISOR"),
    /**
     * Unknown type. (Not a part of original schema)
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * The list holds only the two schema values and leaves out UNKNOWN__.
         */
        private val type = s_2(
            "AutomatedUnderwritingSystemType",
            listOf("DESKTOP_UNDERWRITER", "LOAN_PRODUCT_ADVISOR")
        )

        /**
         * Returns UNKNOWN__ for any string that is not exactly one of the raw values, including
         * one that differs only in casing.
         */
        operator fun invoke(rawValue: String): AutomatedUnderwritingSystemType =
            AutomatedUnderwritingSystemType.values().find { it.rawValue == rawValue } ?: AutomatedUnderwritingSystemType.UNKNOWN__
    }
}

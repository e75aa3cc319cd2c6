/*
 * Turns system strings into enum entries. UNKNOWN is a listed value with its own entry, while
 * UNKNOWN__ is the fallback for strings that are not listed.
 */
package loan.model

import A3.s_2

enum class AusSystem(val rawValue: String) {
    ALL("ALL"),
    DU("DU"),
    LP("LP"),
    MANUAL_UNDERWRITING("MANUAL_UNDERWRITING"),
    OTHER("OTHER"),
    UNKNOWN("UNKNOWN"),
    /**
     * Unknown type. (Not a part of original schema)
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = s_2(
            "AusSystem",
            listOf("ALL", "DU", "LP", "MANUAL_UNDERWRITING", "OTHER", "UNKNOWN")
        )

        /**
         * "UNKNOWN" returns UNKNOWN, but "MANUAL" or "du" returns UNKNOWN__, because only exact,
         * case-sensitive matches count.
         */
        operator fun invoke(rawValue: String): AusSystem =
            AusSystem.values().find { it.rawValue == rawValue } ?: AusSystem.UNKNOWN__
    }
}

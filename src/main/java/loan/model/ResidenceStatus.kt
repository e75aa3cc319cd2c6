/*
 * Turns residence-status strings into enum entries. UNKNOWN is a listed schema value, and
 * UNKNOWN__ receives any string outside the list.
 */
package loan.model

import A3.s_2

enum class ResidenceStatus(val rawValue: String) {
    FOREIGN_NATIONAL("FOREIGN_NATIONAL"),
    NON_PERMANENT_RESIDENT_ALIEN("NON_PERMANENT_RESIDENT_ALIEN"),
    PERMANENT_RESIDENT_ALIEN("PERMANENT_RESIDENT_ALIEN"),
    UNKNOWN("UNKNOWN"),
    US_CITIZEN("US_CITIZEN"),
    /**
     * Unknown type. (Not a part of original schema)
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Holds the five schema values, including UNKNOWN, but not UNKNOWN__.
         */
        private val type = s_2(
            "ResidenceStatusType",
            listOf(
                "FOREIGN_NATIONAL", "NON_PERMANENT_RESIDENT_ALIEN", "PERMANENT_RESIDENT_ALIEN", "UNKNOWN", "US_CITIZEN"
            )
        )

        /**
         * "UNKNOWN" returns UNKNOWN and "US citizen" returns UNKNOWN__, because only exact raw
         * values match.
         */
        operator fun invoke(rawValue: String): ResidenceStatus =
            ResidenceStatus.values().find { it.rawValue == rawValue } ?: ResidenceStatus.UNKNOWN__
    }
}

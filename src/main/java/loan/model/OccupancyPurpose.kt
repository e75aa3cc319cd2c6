/*
 * Parses occupancy strings with fromRawValue, returning the constant whose rawValue exactly equals
 * the input, or UNKNOWN__ when none does.
 */
package loan.model

import A3.s_2

enum class OccupancyPurpose(val rawValue: String) {
    /**
     * "UNKNOWN" parses to UNKNOWN, while unrecognized text such as "SECOND_HOME" parses to
     * UNKNOWN__.
     */
    INVESTMENT("INVESTMENT"), PRIMARY_RESIDENCE("PRIMARY_RESIDENCE"), SECONDARY_VACATION("SECONDARY_VACATION"), UNKNOWN("UNKNOWN"), UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = s_2("OccupancyPurpose", listOf("INVESTMENT","PRIMARY_RESIDENCE","SECONDARY_VACATION","UNKNOWN"))

        fun fromRawValue(rawValue: String): OccupancyPurpose {
            OccupancyPurpose.values().forEach { value ->
                if (value.rawValue == rawValue) {
                    return value
                }
            }
            return OccupancyPurpose.UNKNOWN__
        }
    }
}

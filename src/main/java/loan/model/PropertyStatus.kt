/*
 * Turns the property-status strings PENDING_SALE, RETAIN and SOLD into enum entries. Any other
 * string becomes UNKNOWN__.
 */
package loan.model

import A3.s_2

enum class PropertyStatus(val rawValue: String) {
    PENDING_SALE("PENDING_SALE"),
    RETAIN("RETAIN"),
    SOLD("SOLD"),
    /**
     * Unknown type. (Not a part of original schema)
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = s_2("PropertyStatusEnum", listOf("PENDING_SALE", "RETAIN", "SOLD"))

        /**
         * An exact, case-sensitive match is required, so "sold" returns UNKNOWN__.
         */
        operator fun invoke(rawValue: String): PropertyStatus =
            PropertyStatus.values().find { it.rawValue == rawValue } ?: PropertyStatus.UNKNOWN__
    }
}

/*
 * Turns BORROWER and CO_BORROWER into enum entries and maps any other string to UNKNOWN__.
 */
package loan.model

import A3.s_2

enum class BorrowerType(val rawValue: String) {
    BORROWER("BORROWER"),
    CO_BORROWER("CO_BORROWER"),
    /**
     * Unknown type. (Not a part of original schema)
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = s_2("BorrowerTypeEnum", listOf("BORROWER", "CO_BORROWER"))

        /**
         * An exact match is needed, so "CO-BORROWER" with a hyphen resolves to UNKNOWN__.
         */
        operator fun invoke(rawValue: String): BorrowerType =
            BorrowerType.values().find { it.rawValue == rawValue } ?: BorrowerType.UNKNOWN__
    }
}

/*
 * Turns the borrower authorization strings AUTHORIZED, NONE and PENDING into enum entries.
 * Anything else becomes UNKNOWN__.
 */
package loan.model

import A3.s_2

enum class BorrowerAuthorizationState(val rawValue: String) {
    AUTHORIZED("AUTHORIZED"),
    NONE("NONE"),
    PENDING("PENDING"),
    /**
     * Unknown type. (Not a part of original schema)
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = s_2(
            "BorrowerAuthorizationStateEnum",
            listOf("AUTHORIZED", "NONE", "PENDING")
        )

        /**
         * "NONE" maps to the NONE entry, while an empty or misspelled string maps to UNKNOWN__.
         */
        operator fun invoke(rawValue: String): BorrowerAuthorizationState =
            BorrowerAuthorizationState.values().find { it.rawValue == rawValue } ?: BorrowerAuthorizationState.UNKNOWN__
    }
}

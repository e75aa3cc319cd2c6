/*
 * Turns the request-state strings ERROR, FINISHED and RUNNING into enum entries, and any other
 * string into UNKNOWN__.
 */
package loan.model

import A3.s_2

enum class AusRequestState(val rawValue: String) {
    ERROR("ERROR"),
    FINISHED("FINISHED"),
    RUNNING("RUNNING"),
    /**
     * Unknown type. (Not a part of original schema)
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = s_2("AusRequestStateType", listOf("ERROR", "FINISHED", "RUNNING"))

        /**
         * Matching is exact and case-sensitive, so "running" resolves to UNKNOWN__, not RUNNING.
         */
        operator fun invoke(rawValue: String): AusRequestState =
            AusRequestState.values().find { it.rawValue == rawValue } ?: AusRequestState.UNKNOWN__
    }
}

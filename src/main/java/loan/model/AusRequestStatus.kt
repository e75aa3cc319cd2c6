/*
 * Turns the request-status strings COMPLETE, ERROR, NOT_RUN and RUNNING into enum entries, and any
 * other string into UNKNOWN__.
 */
package loan.model

import A3.s_2

enum class AusRequestStatus(val rawValue: String) {
    COMPLETE("COMPLETE"),
    ERROR("ERROR"),
    NOT_RUN("NOT_RUN"),
    RUNNING("RUNNING"),
    /**
     * Unknown type. (Not a part of original schema)
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = s_2(
            "AusRequestStatusType",
            listOf("COMPLETE", "ERROR", "NOT_RUN", "RUNNING")
        )

        /**
         * Checks each entry for an exact rawValue match. An empty string or an unlisted one such
         * as "DONE" falls through to UNKNOWN__.
         */
        operator fun invoke(rawValue: String): AusRequestStatus =
            AusRequestStatus.values().find { it.rawValue == rawValue } ?: AusRequestStatus.UNKNOWN__
    }
}

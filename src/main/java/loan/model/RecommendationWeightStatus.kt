/*
 * Turns lower-case recommendation strings into enum entries. The entry names and raw values are
 * lower-case to match the schema, and only the UNKNOWN__ fallback is upper-case.
 */
package loan.model

import A3.s_2

enum class RecommendationWeightStatus(val rawValue: String) {
    accept("accept"),
    accept_and_caution("accept_and_caution"),
    accept_and_caution_and_refer("accept_and_caution_and_refer"),
    accept_and_refer("accept_and_refer"),
    caution("caution"),
    complete("complete"),
    eligible("eligible"),
    ineligible("ineligible"),
    invalid("invalid"),
    not_eligible("not_eligible"),
    unassigned("unassigned"),
    unavailable("unavailable"),
    /**
     * Unknown type. (Not a part of original schema)
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Lists the twelve lower-case schema values and leaves out UNKNOWN__.
         */
        private val type = s_2(
            "RecommendationWeightStatusType",
            listOf(
                "accept", "accept_and_caution", "accept_and_caution_and_refer", "accept_and_refer", "caution",
                "complete", "eligible", "ineligible", "invalid", "not_eligible", "unassigned", "unavailable"
            )
        )

        /**
         * Matching is case-sensitive, so "accept" returns accept but "ACCEPT" returns UNKNOWN__.
         * Compound values must match in full: "accept_and_caution" returns its own entry, not
         * accept or caution.
         */
        operator fun invoke(rawValue: String): RecommendationWeightStatus =
            RecommendationWeightStatus.values().find { it.rawValue == rawValue } ?: RecommendationWeightStatus.UNKNOWN__
    }
}

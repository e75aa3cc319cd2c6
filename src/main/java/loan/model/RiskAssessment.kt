/*
 * Turns risk-assessment strings into enum entries. RISK_ASSESSMENT_UNKNOWN is a listed schema
 * value, while UNKNOWN__ catches anything unlisted.
 */
package loan.model

import A3.s_2

enum class RiskAssessment(val rawValue: String) {
    APPROVED("APPROVED"),
    CAUTION("CAUTION"),
    REFER("REFER"),
    REJECTED("REJECTED"),
    RISK_ASSESSMENT_UNKNOWN("RISK_ASSESSMENT_UNKNOWN"),
    /**
     * Unknown type. (Not a part of original schema)
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = s_2(
            "RiskAssessmentEnum",
            listOf("APPROVED", "CAUTION", "REFER", "REJECTED", "RISK_ASSESSMENT_UNKNOWN")
        )

        /**
         * "REJECTED" returns REJECTED, while "DECLINED" or an empty string returns UNKNOWN__.
         */
        operator fun invoke(rawValue: String): RiskAssessment =
            RiskAssessment.values().find { it.rawValue == rawValue } ?: RiskAssessment.UNKNOWN__
    }
}

/*
 * Turns mortgage-insurance strings into constants through fromRawValue, which scans all constants
 * for an exact rawValue match and returns UNKNOWN__ otherwise.
 */
package loan.model

import A3.s_2

enum class MortgageInsuranceType(val rawValue: String) {
    /**
     * The input "UNKNOWN" maps to UNKNOWN, not to the UNKNOWN__ fallback, so the two must be
     * checked separately.
     */
    ALL("ALL"), BORROWER_PAID("BORROWER_PAID"), LENDER_PAID("LENDER_PAID"), UNKNOWN("UNKNOWN"), UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = s_2("MortgageInsuranceType", listOf("ALL","BORROWER_PAID","LENDER_PAID","UNKNOWN"))

        fun fromRawValue(rawValue: String): MortgageInsuranceType {
            MortgageInsuranceType.values().forEach { value ->
                if (value.rawValue == rawValue) {
                    return value
                }
            }
            return MortgageInsuranceType.UNKNOWN__
        }
    }
}

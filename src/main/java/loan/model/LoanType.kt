/*
 * Converts loan-type strings with fromRawValue, which returns the constant whose rawValue exactly
 * equals the input, or UNKNOWN__ when none does.
 */
package loan.model

import A3.s_2

enum class LoanType(val rawValue: String) {
    /**
     * The string "UNKNOWN" maps to UNKNOWN, while unmatched strings produce UNKNOWN__, so the two
     * constants must be checked separately.
     */
    CONVENTIONAL("CONVENTIONAL"), FHA("FHA"), HELOC("HELOC"), OTHER("OTHER"), UNKNOWN("UNKNOWN"), USDA("USDA"), VA("VA"), UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = s_2("LoanType", listOf("CONVENTIONAL","FHA","HELOC","OTHER","UNKNOWN","USDA","VA"))

        fun fromRawValue(rawValue: String): LoanType {
            LoanType.values().forEach { value ->
                if (value.rawValue == rawValue) {
                    return value
                }
            }
            return LoanType.UNKNOWN__
        }
    }
}

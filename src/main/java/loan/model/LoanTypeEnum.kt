/*
 * This set is narrower than LoanType's: fromRawValue matches only "CONVENTIONAL", "FHA", "VA" and
 * "UNKNOWN__", so "HELOC" or "USDA" map to UNKNOWN__.
 */
package loan.model

import A3.s_2

enum class LoanTypeEnum(val rawValue: String) {
    CONVENTIONAL("CONVENTIONAL"), FHA("FHA"), VA("VA"), UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = s_2("LoanTypeEnum", listOf("CONVENTIONAL","FHA","VA"))

        fun fromRawValue(rawValue: String): LoanTypeEnum {
            LoanTypeEnum.values().forEach { value ->
                if (value.rawValue == rawValue) {
                    return value
                }
            }
            return LoanTypeEnum.UNKNOWN__
        }
    }
}

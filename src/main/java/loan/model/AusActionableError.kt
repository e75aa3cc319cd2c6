/*
 * Maps error strings to constants: "INVALID_DATA" yields INVALID_DATA, and any other string,
 * matched case-sensitively, falls back to UNKNOWN__.
 */
package loan.model

import A3.s_2

enum class AusActionableError(val rawValue:String) {
    INVALID_DATA("INVALID_DATA"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = s_2("AusActionableErrorEnum", listOf("INVALID_DATA"))
        fun findByRawValue(rawValue:String):AusActionableError {
            for(value in AusActionableError.values()) {
                if(value.rawValue == rawValue) {
                    return value
                }
            }
            return UNKNOWN__
        }
    }
}

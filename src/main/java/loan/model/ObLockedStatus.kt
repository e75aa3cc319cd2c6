/*
 * Maps lock-status strings to LOCKED or PENDING by exact rawValue match in fromRawValue. Any other
 * input, including "locked" or an empty string, gives UNKNOWN__.
 */
package loan.model

import A3.s_2

enum class ObLockedStatus(val rawValue: String) {
    LOCKED("LOCKED"), PENDING("PENDING"), UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = s_2("ObLockedStatusEnum", listOf("LOCKED","PENDING"))

        fun fromRawValue(rawValue: String): ObLockedStatus {
            ObLockedStatus.values().forEach { value ->
                if (value.rawValue == rawValue) {
                    return value
                }
            }
            return ObLockedStatus.UNKNOWN__
        }
    }
}

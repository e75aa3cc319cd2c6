/*
 * Parses lock-period strings with fromRawValue, an exact, case-sensitive rawValue lookup that
 * returns UNKNOWN__ for anything unmatched, such as "LOCK_30" or "lock30".
 */
package loan.model

import A3.s_2

enum class LockPeriod(val rawValue: String) {
    /**
     * Constants are declared in string order, so LOCK120 has a lower ordinal than LOCK15, and enum
     * comparison or sorting does not follow the numeric suffix.
     */
    LOCK120("LOCK120"), LOCK15("LOCK15"), LOCK150("LOCK150"), LOCK180("LOCK180"), LOCK210("LOCK210"), LOCK240("LOCK240"), LOCK270("LOCK270"), LOCK30("LOCK30"), LOCK300("LOCK300"), LOCK330("LOCK330"), LOCK360("LOCK360"), LOCK45("LOCK45"), LOCK60("LOCK60"), LOCK90("LOCK90"), UNKNOWN("UNKNOWN"), UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = s_2("LockPeriod", listOf("LOCK120","LOCK15","LOCK150","LOCK180","LOCK210","LOCK240","LOCK270","LOCK30","LOCK300","LOCK330","LOCK360","LOCK45","LOCK60","LOCK90","UNKNOWN"))

        fun fromRawValue(rawValue: String): LockPeriod {
            LockPeriod.values().forEach { value ->
                if (value.rawValue == rawValue) {
                    return value
                }
            }
            return LockPeriod.UNKNOWN__
        }
    }
}

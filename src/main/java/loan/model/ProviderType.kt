/*
 * Turns the provider strings DU and LPA into enum entries, with UNKNOWN__ as the fallback.
 */
package loan.model

import A3.s_2

enum class ProviderType(val rawValue: String) {
    DU("DU"),
    LPA("LPA"),
    /**
     * Unknown type. (Not a part of original schema)
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = s_2("ProviderEnum", listOf("DU", "LPA"))

        /**
         * "LP" is not "LPA", so it resolves to UNKNOWN__.
         */
        operator fun invoke(rawValue: String): ProviderType =
            ProviderType.values().find { it.rawValue == rawValue } ?: ProviderType.UNKNOWN__
    }
}

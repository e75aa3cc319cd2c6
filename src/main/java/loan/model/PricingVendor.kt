package loan.model

import A3.s_2

enum class PricingVendor(val rawValue: String) {
    MORTECH("MORTECH"),
    OPTIMAL_BLUE("OPTIMAL_BLUE"),
    POLLY("POLLY"),
    SUPREME("SUPREME"),
    /**
     * Unknown type. (Not a part of original schema)
     */
    UNKNOWN__("UNKNOWN__");

    /** The vendor's name as the pricing screens show it: "OPTIMAL_BLUE" reads "Optimal Blue". */
    val displayName: String
        get() = rawValue.trim('_').split('_').joinToString(" ") { word -> word.lowercase().replaceFirstChar { it.titlecase() } }

    companion object {
        private val type = s_2("PricingVendor", listOf("MORTECH", "OPTIMAL_BLUE", "POLLY", "SUPREME"))

        /**
         * Linear scan with exact matching; a vendor string not listed here yields UNKNOWN__ rather
         * than an exception.
         */
        operator fun invoke(rawValue: String): PricingVendor =
            PricingVendor.values().find { it.rawValue == rawValue } ?: PricingVendor.UNKNOWN__
    }
}

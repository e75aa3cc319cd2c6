/*
 * Turns pricing property-type strings into enum entries. UNKNOWN is one of the nine listed values,
 * and UNKNOWN__ catches any string outside that list.
 */
package loan.model

import A3.s_2

enum class PricingPropertyType(val rawValue: String) {
    ATTACHED("ATTACHED"),
    CONDOMINIUM("CONDOMINIUM"),
    COOPERATIVE("COOPERATIVE"),
    DETACHED("DETACHED"),
    DETACHED_CONDO("DETACHED_CONDO"),
    HIGH_RISE_CONDOMINIUM("HIGH_RISE_CONDOMINIUM"),
    MANUFACTURED_HOUSING("MANUFACTURED_HOUSING"),
    PUD("PUD"),
    UNKNOWN("UNKNOWN"),
    /**
     * Unknown type. (Not a part of original schema)
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * The value list is registered under the name "PricingSupremePropertyType", which differs
         * from the class name, and it does not include UNKNOWN__.
         */
        private val type = s_2(
            "PricingSupremePropertyType",
            listOf(
                "ATTACHED", "CONDOMINIUM", "COOPERATIVE", "DETACHED", "DETACHED_CONDO", "HIGH_RISE_CONDOMINIUM",
                "MANUFACTURED_HOUSING", "PUD", "UNKNOWN"
            )
        )

        /**
         * Scans the entries for an exact rawValue match. For example, "CONDOMINIUM" returns
         * CONDOMINIUM, while "CONDO" returns UNKNOWN__ because partial matches do not count.
         */
        operator fun invoke(rawValue: String): PricingPropertyType =
            PricingPropertyType.values().find { it.rawValue == rawValue } ?: PricingPropertyType.UNKNOWN__
    }
}

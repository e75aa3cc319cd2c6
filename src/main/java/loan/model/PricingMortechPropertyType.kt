/*
 * Maps property-type strings to 16 constants, with findByRawValue returning UNKNOWN__ for anything
 * else. The condo entries form families split by a story-count band written into the string. Each
 * band is its own constant, so callers compare constants rather than parse the text.
 */
package loan.model

import A3.s_2

enum class PricingMortechPropertyType(val rawValue:String) {
    /**
     * Lookup matches the whole string, so a band resolves only when the input is spelled exactly
     * as the rawValue of its constant. Any other spelling gives UNKNOWN__.
     */
    CONDOTEL_CONDO_5_TO_8_STORIES("CONDOTEL_CONDO_5_TO_8_STORIES"),
    CONDOTEL_CONDO_OVER_8_STORIES("CONDOTEL_CONDO_OVER_8_STORIES"),
    CONDOTEL_CONDO_UNDER_STORIES("CONDOTEL_CONDO_UNDER_STORIES"),
    CO_OP("CO_OP"),
    DETACHED_CONDO("DETACHED_CONDO"),
    FOUR_UNIT("FOUR_UNIT"),
    MANUFACTURED_HOME("MANUFACTURED_HOME"),
    NON_WARRANTABLE_CONDO_5_TO_8_STORIES("NON_WARRANTABLE_CONDO_5_TO_8_STORIES"),
    NON_WARRANTABLE_CONDO_OVER_8_STORIES("NON_WARRANTABLE_CONDO_OVER_8_STORIES"),
    NON_WARRANTABLE_CONDO_UNDER_5_STORIES("NON_WARRANTABLE_CONDO_UNDER_5_STORIES"),
    /**
     * The unit-count entries spell the count as a word, from ONE_UNIT to FOUR_UNIT. Input with
     * digits matches none of them.
     */
    ONE_UNIT("ONE_UNIT"),
    THREE_UNIT("THREE_UNIT"),
    TWO_UNIT("TWO_UNIT"),
    WARRANTABLE_CONDO_5_TO_8_STORIES("WARRANTABLE_CONDO_5_TO_8_STORIES"),
    WARRANTABLE_CONDO_OVER_8_STORIES("WARRANTABLE_CONDO_OVER_8_STORIES"),
    WARRANTABLE_CONDO_UNDER_5_STORIES("WARRANTABLE_CONDO_UNDER_5_STORIES"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * The list repeats the 16 raw strings in declaration order without UNKNOWN__, and it must
         * change together with the entries above.
         */
        private val type = s_2("PricingMortechPropertyType", listOf("CONDOTEL_CONDO_5_TO_8_STORIES", "CONDOTEL_CONDO_OVER_8_STORIES", "CONDOTEL_CONDO_UNDER_STORIES", "CO_OP", "DETACHED_CONDO", "FOUR_UNIT", "MANUFACTURED_HOME", "NON_WARRANTABLE_CONDO_5_TO_8_STORIES", "NON_WARRANTABLE_CONDO_OVER_8_STORIES", "NON_WARRANTABLE_CONDO_UNDER_5_STORIES", "ONE_UNIT", "THREE_UNIT", "TWO_UNIT", "WARRANTABLE_CONDO_5_TO_8_STORIES", "WARRANTABLE_CONDO_OVER_8_STORIES", "WARRANTABLE_CONDO_UNDER_5_STORIES"))
        fun findByRawValue(rawValue:String):PricingMortechPropertyType {
            for(value in PricingMortechPropertyType.values()) {
                if(value.rawValue == rawValue) {
                    return value
                }
            }
            return UNKNOWN__
        }
    }
}

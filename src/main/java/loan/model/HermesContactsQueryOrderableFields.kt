/*
 * Maps five raw strings to enum constants, falling back to UNKNOWN__ for any string that matches
 * none.
 */
package loan.model

enum class HermesContactsQueryOrderableFields(val rawValue: String) {
    CREATED_AT("CREATED_AT"),
    EMAIL("EMAIL"),
    FIRST_NAME("FIRST_NAME"),
    LAST_NAME("LAST_NAME"),
    UPDATED_AT("UPDATED_AT"),

    UNKNOWN__("UNKNOWN__")  ;

 companion object  {
        internal val type = A3.s_2("HermesContactsQueryOrderableFields", listOf("CREATED_AT","EMAIL","FIRST_NAME","LAST_NAME","UPDATED_AT"))
        /**
         * The match is exact and case-sensitive, so "EMAIL" gives EMAIL but "email" gives
         * UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): HermesContactsQueryOrderableFields = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}

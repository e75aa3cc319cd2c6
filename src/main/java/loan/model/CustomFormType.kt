/*
 * Maps form-type strings to enum constants, and each constant carries its exact string as
 * rawValue; a string that matches no constant falls back to UNKNOWN__.
 */
package loan.model

import com.apollographql.apollo3.api.EnumType

enum class CustomFormType(public val rawValue: String) {
  CREDIT_AUTHORIZATION_TEMPLATE("CREDIT_AUTHORIZATION_TEMPLATE"),

  CREDIT_AUTH_FLOW("CREDIT_AUTH_FLOW"),

  CREDIT_AUTH_REQUEST("CREDIT_AUTH_REQUEST"),

  ECONSENT_REQUEST("ECONSENT_REQUEST"),

  ECONSENT_TEMPLATE("ECONSENT_TEMPLATE"),

  LOAN_APP("LOAN_APP"),

  OB_PRICING("OB_PRICING"),

  OB_PRICING_V2("OB_PRICING_V2"),

  PREQUAL("PREQUAL"),

  PRE_APPROVAL("PRE_APPROVAL"),

  SHARE_INFO_AUTHORIZATION_TEMPLATE("SHARE_INFO_AUTHORIZATION_TEMPLATE"),

  SHARE_INFO_REQUEST("SHARE_INFO_REQUEST"),

  UNKNOWN__("UNKNOWN__");

  public companion object {
    /**
     * Holds the twelve named values under the type name CustomFormType; UNKNOWN__ is left out of
     * this list.
     */
    private val type: EnumType = EnumType("CustomFormType",
        listOf("CREDIT_AUTHORIZATION_TEMPLATE", "CREDIT_AUTH_FLOW", "CREDIT_AUTH_REQUEST",
        "ECONSENT_REQUEST", "ECONSENT_TEMPLATE", "LOAN_APP", "OB_PRICING", "OB_PRICING_V2",
        "PREQUAL", "PRE_APPROVAL", "SHARE_INFO_AUTHORIZATION_TEMPLATE", "SHARE_INFO_REQUEST"))

    /**
     * Scans every constant and compares rawValue exactly, case included, so an input such as
     * "prequal" returns UNKNOWN__ rather than PREQUAL.
     */
    public fun fromRawValue(rawValue: String): CustomFormType = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}

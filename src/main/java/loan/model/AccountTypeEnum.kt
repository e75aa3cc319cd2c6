/*
 * Maps raw account type strings to eleven named constants, or to UNKNOWN__ when nothing matches.
 */
package loan.model

enum class AccountTypeEnum(val rawValue: String) {
  CHILDCARE("CHILDCARE"),

  COLLECTIONS_JUDGMENTS_AND_LIENS("COLLECTIONS_JUDGMENTS_AND_LIENS"),

  HELOC("HELOC"),

  INSTALLMENT("INSTALLMENT"),

  LEASE_PAYMENTS("LEASE_PAYMENTS"),

  MORTGAGE("MORTGAGE"),

  OPEN_THIRTY_DAYS_CHARGE_ACCOUNT("OPEN_THIRTY_DAYS_CHARGE_ACCOUNT"),

  OTHER_LIABILITY("OTHER_LIABILITY"),

  REVOLVING("REVOLVING"),

  TAXES("TAXES"),

  TAXLIEN("TAXLIEN"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Holds every rawValue except UNKNOWN__ and is kept apart from the entries, so a new constant
     * is not listed here unless it is added by hand.
     */
    val type = A3.s_2(
      "AccountTypeEnum",
      listOf(
        "CHILDCARE",
        "COLLECTIONS_JUDGMENTS_AND_LIENS",
        "HELOC",
        "INSTALLMENT",
        "LEASE_PAYMENTS",
        "MORTGAGE",
        "OPEN_THIRTY_DAYS_CHARGE_ACCOUNT",
        "OTHER_LIABILITY",
        "REVOLVING",
        "TAXES",
        "TAXLIEN"
      )
    )

    /**
     * The match is exact: "TAXLIEN" returns TAXLIEN, but "TAX_LIEN" returns UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): AccountTypeEnum =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

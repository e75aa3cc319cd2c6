/*
 * Parses raw state strings into CreditState constants, with UNKNOWN__ as the fallback for
 * unmatched input.
 */
package loan.model

enum class CreditState(val rawValue: String) {
  AUTHORIZATION_PENDING("AUTHORIZATION_PENDING"),
  ERROR_AND_PDF_RECEIVED("ERROR_AND_PDF_RECEIVED"),
  HARD_NO_RESULTS_FOUND("HARD_NO_RESULTS_FOUND"),
  HARD_ORDERED("HARD_ORDERED"),
  HARD_RECEIVED("HARD_RECEIVED"),
  NOT_ORDERED("NOT_ORDERED"),
  SOFT_NO_RESULTS_FOUND("SOFT_NO_RESULTS_FOUND"),
  SOFT_ORDERED("SOFT_ORDERED"),
  SOFT_RECEIVED("SOFT_RECEIVED"),
  SYSTEM_ERROR_RECEIVED("SYSTEM_ERROR_RECEIVED"),
  UNKNOWN_ERROR_RECEIVED("UNKNOWN_ERROR_RECEIVED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Names the eleven declared constants in declaration order, omitting UNKNOWN__; a constant
     * added to the enum must also be added to this literal list to appear in type.
     */
    val type = A3.s_2("CreditStateEnum", listOf("AUTHORIZATION_PENDING",
        "ERROR_AND_PDF_RECEIVED", "HARD_NO_RESULTS_FOUND", "HARD_ORDERED", "HARD_RECEIVED",
        "NOT_ORDERED", "SOFT_NO_RESULTS_FOUND", "SOFT_ORDERED", "SOFT_RECEIVED",
        "SYSTEM_ERROR_RECEIVED", "UNKNOWN_ERROR_RECEIVED"))

    /**
     * Linear scan over values(); an empty string or any differently cased name yields UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): CreditState = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}

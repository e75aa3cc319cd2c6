package app.loan.graphql

/**
 * confidence and grossMonthlyIncome are required. employerName may be null.
 */
public data class VOIEEmployerFragment(
  public val confidence: Int,
  public val employerName: String?,
  public val grossMonthlyIncome: Double,
)

/*
 * Holds an employer's optional name with a required confidence and gross monthly income.
 */
package app.loan.graphql

public data class EmployerFragment(
  public val confidence: Int,
  public val employerName: String?,
  public val grossMonthlyIncome: Double,
)

/*
 * Holds a borrower's first_name, last_name, dob and ssn, each of which may be null.
 */
package app.loan.graphql

public data class CreditLoanAppBorrowerFragment(
  public val first_name: String?,
  public val last_name: String?,
  public val dob: String?,
  public val ssn: String?,
)

package app.loan.graphql

/**
 * All four address parts may be null, so a partial address is valid.
 */
public data class LoanPropertyFragment(
  public val street: String?,
  public val city: String?,
  public val state: String?,
  public val zip: String?,
)

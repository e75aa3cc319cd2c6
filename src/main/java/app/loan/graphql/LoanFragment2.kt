/*
 * Holds a loan's required id and guid, plus an optional rate, status and rate-lock figures such as
 * APR, payment, period, price and dates.
 */
package app.loan.graphql

import java.util.Date

public data class LoanFragment2(
  public val guid: String,
  public val id: String,
  public val rate: Double?,
  public val rate_lock_apr: Double?,
  public val rate_lock_expiration_date: Date?,
  public val rate_lock_p_and_i_pmt: Double?,
  public val rate_lock_period: Int?,
  public val rate_lock_price: Double?,
  public val rate_lock_request_date: Date?,
  public val status: String?,
)

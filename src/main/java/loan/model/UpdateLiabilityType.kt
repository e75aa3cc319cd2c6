/*
 * Groups twelve liability fields, each wrapped in Apollo's Optional so any field can be absent or
 * present on its own; the star projection leaves each value's type unchecked.
 */
package loan.model

import com.apollographql.apollo3.api.Optional

data class UpdateLiabilityType(
  val accountType: Optional<*>,
  val creditReportId: Optional<*>,
  val highCreditAmount: Optional<*>,
  val id: Optional<*>,
  val liabilityPropertyId: Optional<*>,
  val lienPosition: Optional<*>,
  val monthlyPaymentAmount: Optional<*>,
  val omit: Optional<*>,
  val paidBeforeClosing: Optional<*>,
  val pastDueAmount: Optional<*>,
  val taxesIncluded: Optional<*>,
  val unpaidBalanceAmount: Optional<*>
)

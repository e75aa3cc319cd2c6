package app.loan.graphql

/**
 * Borrower name, email and three phone numbers, each of them nullable.
 */
data class VOIELoanBorrowerFragment(
  val first_name: String?,
  val last_name: String?,
  val email: String?,
  val home_phone: String?,
  val cell_phone: String?,
  val work_phone: String?
)

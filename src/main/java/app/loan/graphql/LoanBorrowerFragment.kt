/*
 * Holds a person's name, phone numbers, email, econsent status and identifiers, with an optional
 * app user carrying a LoanAppUserFragment under its typename.
 */
package app.loan.graphql

data class LoanBorrowerFragment(
  val first_name: String?,
  val last_name: String?,
  val id: String,
  val main_phone: String?,
  val home_phone: String?,
  val cell_phone: String?,
  val work_phone: String?,
  val email: String?,
  val econsent_status: String?,
  val app_user: AppUser?,
  val guid: String
) {
  data class AppUser(
    val __typename: String,
    val loanAppUserFragment: LoanAppUserFragment
  )
}

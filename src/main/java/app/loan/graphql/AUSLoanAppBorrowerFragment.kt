/*
 * Holds a borrower's first and last name, either of which may be null.
 */
package app.loan.graphql

data class AUSLoanAppBorrowerFragment(
    val first_name: String?,
    val last_name: String?,
)

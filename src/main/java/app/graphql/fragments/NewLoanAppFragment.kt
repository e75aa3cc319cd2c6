/*
 * Holds a loan application's id and guid, plus optional borrower name and loan number.
 */
package app.graphql.fragments

data class NewLoanAppFragment(
    val id: String,
    val guid: String,
    val borrower_name: String?,
    val loan_number: String?,
)

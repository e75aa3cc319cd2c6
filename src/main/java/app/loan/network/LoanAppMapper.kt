/*
 * Maps a loan-app fragment to NetworkLoanApp, with effectiveName taken from borrower_name.
 */
package app.loan.network

import app.graphql.fragments.NewLoanAppFragment

fun NewLoanAppFragment.toNetworkLoanApp(): NetworkLoanApp {
  return NetworkLoanApp(
      id = id,
      guid = guid,
      effectiveName = borrower_name,
      loanNumber = loan_number,
  )
}

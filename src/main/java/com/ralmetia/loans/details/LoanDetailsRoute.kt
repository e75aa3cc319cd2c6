/*
 * The Entrance route needs the loan type key and GUID as path arguments and takes an optional
 * NavLoanID query argument; the other destinations take no arguments.
 */
package com.ralmetia.loans.details

// Navigation routes for the loan details flow
sealed class LoanDetailsRoute(val route: String) {
    data object Entrance : LoanDetailsRoute("LoanDetailsEntrance/{NavLoanTypeKey}/{NavLoanGuid}?NavLoanID={NavLoanID}")
    data object SylaVio : LoanDetailsRoute("LoanDetailsSylaVio")
    data object LoanAppHistory : LoanDetailsRoute("LoanDetailsLoanAppHistory")
    data object RequestRevision : LoanDetailsRoute("LoanDetailsRequestRevision")
}

package app.loan.graphql

// LoanDetailsLoanTaskFragment is declared in Amount.kt; this file is no longer needed.

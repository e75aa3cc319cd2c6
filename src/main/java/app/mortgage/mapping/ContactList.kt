/*
 * Stamps one key onto each folder and, through the per-document helpers, onto every document
 * inside it. Defaults fill loanAppID, overrides fill loanID, and each function returns the same
 * mutated list.
 */
package app.mortgage.mapping

import app.loan2.LoanKey as Identifier
import app.loan2.LoanDocFolder

fun List<LoanDocFolder>.applyDefaultsWithChildren(identifier: Identifier): List<LoanDocFolder> {
    forEach { folder ->
        folder.loanAppID = identifier
        folder.loanDocs.applyDefaults(identifier)
    }
    return this
}

fun List<LoanDocFolder>.applyOverridesWithChildren(identifier: Identifier): List<LoanDocFolder> {
    forEach { folder ->
        folder.loanID = identifier
        folder.loanDocs.applyOverrides(identifier)
    }
    return this
}

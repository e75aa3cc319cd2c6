/*
 * Changes each document in place, setting loanAppID for defaults or loanID for overrides, and
 * returns the same list.
 */
package app.mortgage.mapping

import app.loan2.LoanKey as Identifier
import app.loan2.LoanDoc

fun List<LoanDoc>.applyDefaults(identifier: Identifier): List<LoanDoc> {
    forEach { doc -> doc.loanAppID = identifier }
    return this
}

fun List<LoanDoc>.applyOverrides(identifier: Identifier): List<LoanDoc> {
    forEach { doc -> doc.loanID = identifier }
    return this
}

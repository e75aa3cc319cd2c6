/*
 * Wraps a loan with its page. The defaulted fields are copied from the loan once, when the entity
 * is built, and are not read again.
 */
package app.loan2

import app.loans3.LoanType

data class LoanEntity(
    val page: Int,
    val abstractLoan: AbstractLoan,
    val guid: String = abstractLoan.metadata.guid,
    val abstractLoanType: Int = abstractLoan.loanType.id,
    val typeOrder: Int = getLoanTypeCode(abstractLoan),
    val isDivider: Boolean = false,
    val searchTerms: String = abstractLoan.tags.joinToString(" "),
    val lastActivity: String = abstractLoan.status
) {

    companion object {
        /**
         * Maps each loan type to a code spaced by two: app 2, loan 4, remote 6.
         */
        private fun getLoanTypeCode(abstractLoan: AbstractLoan): Int {
            return when (abstractLoan.loanType) {
                LoanType.LOAN_APP -> 2
                LoanType.LOAN -> 4
                LoanType.REMOTE_LOAN -> 6
            }
        }
    }

}

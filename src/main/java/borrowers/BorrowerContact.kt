package borrowers

import app.contacts.model.ContactId
import app.loan2.LoanBorrower

/**
 * A borrower of a loan that has no contact yet (LoanRepository.collectPendingForms): the id that
 * its contact gets, whether it is the pair's co-borrower, and the borrower.
 */
data class BorrowerContact(
    val id: ContactId,
    val isCoBorrower: Boolean,
    val borrower: LoanBorrower
)

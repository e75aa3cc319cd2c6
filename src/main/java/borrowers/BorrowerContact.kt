package borrowers

/**
 * A borrower of a loan that has no contact yet (LoanRepository.collectBorrowerContacts): the contact
 * that the loan's borrower gets, [app.contact.Borrower], under the name its callers use.
 */
typealias BorrowerContact = app.contact.Borrower

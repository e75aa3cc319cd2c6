/*
 * Drives LoanStatusKt.getLoanStatus, reached through its file facade class, with an app-user
 * contact built from stub loans and applications, and checks the status text it chooses. When
 * loans exist, the most recently updated one decides. Applications only count when the contact has
 * no loans.
 */
package app.contact.page

import app.contact.AppUserContact
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import app.loan2.LoanAppInfo
import app.loan2.LoanInfo
import app.loan2.LoanKey
import app.loan2.LoanMilestone
import app.loan2.LoanProperty
import app.loans3.LoanType
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test

/** The loan status line of an app user in the contact list. */
class LoanStatusTest {
    /**
     * Each Boolean becomes a milestone named Step plus its index, current when true. The update
     * time is also the guid suffix, so loans stay distinct. For example, loan(20, false, true)
     * gives Step0 and Step1, with Step1 current, updated at 20 ms.
     */
    private fun loan(updated: Long, vararg current: Boolean) = LoanInfo(
        LoanKey(LoanType.LOAN, "g$updated"), LoanProperty(), 0.0,
        current.mapIndexed { i, c -> LoanMilestone(name = "Step$i", isCurrentMilestone = c) },
        Date(updated), null, true, ""
    )

    /**
     * Only the number of loan applications varies; each has every optional field null.
     */
    private fun status(loans: List<LoanInfo> = emptyList(), apps: Int = 0) = LoanStatusKt.getLoanStatus(
        AppUserContact(
            ContactId(ContactType.APP_USER, "u"), loans = loans,
            loanApps = List(apps) { LoanAppInfo(LoanKey(LoanType.LOAN_APP, "a$it"), null, false, null, null, null, null, null, null) }
        )
    )

    @Test
    fun theLatestUpdatedLoanDecidesAndLoansBeatApps() {
        // The newer loan (updated 20) is at its last milestone; the older one is mid-way.
        assertEquals("Completed", status(listOf(loan(20, false, true), loan(10, true, false)), apps = 1))
        // The newer loan's current milestone is Step1 of three, so its name follows Up Next; the
        // older loan is ignored.
        assertEquals("Up Next: Step1", status(listOf(loan(20, false, true, false), loan(10, false, true))))
        // Only the first milestone flagged current counts.
        assertEquals("Up Next: Step0", status(listOf(loan(5, true, true, false))))
        // A loan with no current milestone, or with no milestones at all, gives the no-information
        // text.
        assertEquals("No Loan Information", status(listOf(loan(5, false, false))))
        assertEquals("No Loan Information", status(listOf(loan(5))))
    }

    @Test
    fun withoutLoansOnlyTheAppsCount() {
        assertEquals("Loan Application In Progress", status(apps = 2))
        assertEquals("No Loan Application", status())
    }
}

package com.ralmetia.loans.client.activities

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.StandInServer
import start.Start
import start.fromStart
import start.signIn
import start.waitFor

/**
 * Job 14, legacy loan details: a partner's contact page opens LoanDetailsV2 with the loan's guid
 * (app.contact2.ContactScreen's navigateToLoan); signed in as the partner of stubs/server/data.json,
 * the screen loads the loan (FullLoan) and shows its milestones, for loan 1002 too, reached from her
 * contacts: Bea's page, its "Loans" and the loan's row; there its letter shows, and its progress row opens
 * LoanProgressActivity with the loan's milestones.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // a tall screen: the contact page's rows take raw touches where they stand
class PartnerLoanDetailsTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun thePartnerSeesTheLoansDetails() {
        signIn("paula.partner@example.com", "Partn3rPaula!")
        val intent = Intent(ApplicationProvider.getApplicationContext(), LoanDetailsV2::class.java)
            .putExtra(LoanDetailsV2.getLoanGuidKey(), "loan-1001")
        val details = Start.follow(Robolectric.buildActivity(LoanDetailsV2::class.java, intent).setup().get())
        // the loan comes on the IO dispatcher
        waitFor { "Application" in Start.shown(details) }
        val shown = Start.shown(details)
        assertTrue(shown.toString(), "Application" in shown)
        assertTrue(shown.toString(), "Leo Officer" in shown) // the loan officer's card names him once

        // loan 1002 (Underwriting), from her contacts: Bea's page, its "Loans", the loan's row
        val home = fromStart()
        Start.tap(home, "Contacts")
        val contacts = Start.follow(home)
        Start.tap(contacts, "Bea")
        val page = Start.follow(contacts)
        Start.tap(page, "Loans")
        Start.idle()
        Start.tap(page, "Loan ending in 1002")
        val loan = Start.follow(page)
        assertTrue(loan.javaClass.name, loan is LoanDetailsV2)
        waitFor { "Underwriting" in Start.shown(loan) }
        var milestones = Start.shown(loan)
        assertTrue(milestones.toString(), "Underwriting" in milestones)
        // its letters (Paula's own settings show them; data.json: loan 1002's prequal letter), and its progress
        waitFor { "Pre-qualification letter" in Start.shown(loan) }
        milestones = Start.shown(loan)
        assertTrue(milestones.toString(), "Pre-qualification letter" in milestones)
        Start.tap(loan, "extraRow")
        val progress = Start.follow(loan)
        assertEquals(LoanProgressActivity::class.java, progress.javaClass)
        waitFor { "Processing" in Start.shown(progress) }
        val steps = Start.shown(progress)
        assertTrue(steps.toString(), steps.containsAll(listOf("Application", "Processing", "Funded")))
    }

    @Test
    fun aLoanWhoseOnlyMilestoneIsCompleteShowsIt() {
        // loan 1001 with its first milestone only, and that one complete
        val loan = standIn.store.find("loans", "loan-1001")!!
        @Suppress("UNCHECKED_CAST")
        val first = (loan["loan_milestones"] as List<*>).first() as Map<String, Any?>
        loan["loan_milestones"] = listOf(first + ("completed" to true))
        signIn("paula.partner@example.com", "Partn3rPaula!")
        val intent = Intent(ApplicationProvider.getApplicationContext(), LoanDetailsV2::class.java)
            .putExtra(LoanDetailsV2.getLoanGuidKey(), "loan-1001")
        val details = Start.follow(Robolectric.buildActivity(LoanDetailsV2::class.java, intent).setup().get())
        waitFor { Start.shown(details).containsAll(listOf("Application", "Leo Officer")) }
        Start.idle()
        val shown = Start.shown(details)
        assertTrue(shown.toString(), "Application" in shown && "Leo Officer" in shown)
    }
}

package com.ralmetia.loans.client.activities

import android.content.Intent
import app.loan2.LoanKey
import app.loans3.LoanType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer
import start.Start
import start.fromStart
import start.signIn

/**
 * Job 15, the loan application's review: Lena, a loan officer with loan-app access (data.json),
 * taps Bea's application (app-501) in her pipeline's loan-app tab; its review shows the app's status, its phases, pages and answers.
 * Its history screen, which no screen of the app starts, is opened with the same key.
 */
@RunWith(RobolectricTestRunner::class)
class LoanAppReviewFromPipelineTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theLoanOfficerReviewsAnApplicationOfHisPipeline() {
        signIn("lena.lender@example.com", "L3nderLena!")
        val dashboard = fromStart()
        Start.tap(dashboard, "Loans")
        val list = Start.follow(dashboard)
        Start.tap(list, "Bea & Ben Borrower")
        val review = Start.follow(list)
        assertEquals(LoanAppDetailsActivity::class.java, review.javaClass)
        val shown = Start.shown(review)
        // data.json: its status, its first phase ("About you", completed) with the page of that name and its answers
        assertTrue(shown.toString(), shown.containsAll(listOf("Bea & Ben Borrower", "In progress", "About you", "Completed",
            "First name", "Bea", "Last name", "Borrower")))

        val key = LoanKey(LoanType.LOAN_APP, "app-501")
        val history = Start.follow(Robolectric.buildActivity(LoanAppHistoryActivity::class.java,
            Intent(review, LoanAppHistoryActivity::class.java).putExtra("abstract_loan_id", key)).setup().get())
        val entries = Start.shown(history)
        println("HISTORY $entries")
        assertTrue(entries.toString(), entries.containsAll(listOf("Loan application history", "Application started", "About you completed")))
    }
}

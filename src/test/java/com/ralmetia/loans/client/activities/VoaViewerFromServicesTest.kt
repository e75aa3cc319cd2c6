package com.ralmetia.loans.client.activities

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.loan2.LoanKey
import app.loan2.VOARefreshPair
import app.loans3.LoanType
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer
import start.Start
import start.signIn

/**
 * Job 38, VOA: the loan details' services screen opens VOAViewerActivity for a report that waits on
 * the loan officer's approval (ALLOW_VOA_REVIEW, the loan's key in VOA_REFRESH_PAIR); the screen shows
 * the report's accounts from the stand-in (data.json: loan-1002's order) and the review buttons.
 */
@RunWith(RobolectricTestRunner::class)
class VoaViewerFromServicesTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theLoanOfficerReviewsTheAssetReport() {
        signIn("leo.officer@example.com", "0fficerLeo1")
        val intent = Intent(ApplicationProvider.getApplicationContext(), VOAViewerActivity::class.java)
            .putExtra("ALLOW_VOA_REVIEW", true)
            .putExtra("VOA_REFRESH_PAIR", VOARefreshPair(loanId = LoanKey(LoanType.LOAN, "loan-1002")))
        val screen = Start.follow(Robolectric.buildActivity(VOAViewerActivity::class.java, intent).setup().get())
        val shown = Start.shown(screen)
        assertTrue(shown.toString(), shown.containsAll(listOf("Harbor Savings", "Everyday Checking", "Submit")))
    }
}

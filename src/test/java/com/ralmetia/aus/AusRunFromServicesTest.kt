package com.ralmetia.aus

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.loan2.LoanKey
import app.loans3.LoanType
import com.ralmetia.aus.controllers.AUSActivity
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
 * Job 36, AUS: the loan details' services screen opens AUSActivity (AUS_LOAN_ID) for a loan that
 * Desktop Underwriter has not run on (data.json: loan-1003); the loan officer runs it, and once the
 * screen polls the order again (20 s, the app's first wait) it shows the findings, whose
 * recommendations open on a tap. The AUS engine is third-party: the stand-in answers the order with
 * plain findings at once.
 */
@RunWith(RobolectricTestRunner::class)
class AusRunFromServicesTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theLoanOfficerRunsDesktopUnderwriter() {
        signIn("leo.officer@example.com", "0fficerLeo1")
        val intent = Intent(ApplicationProvider.getApplicationContext(), AUSActivity::class.java)
            .putExtra("AUS_LOAN_ID", LoanKey(LoanType.LOAN, "loan-1003"))
        val aus = Start.follow(Robolectric.buildActivity(AUSActivity::class.java, intent).setup().get())
        val opened = listOf("AUS", "Second", "DU", "Not run on this loan yet.") // the borrower's name and DU's state arrive after the screen opens
        val loaded = System.currentTimeMillis() + 10_000
        while (!Start.shown(aus).containsAll(opened) && System.currentTimeMillis() < loaded) { Thread.sleep(200); Start.idle() }
        assertTrue(Start.shown(aus).toString(), Start.shown(aus).containsAll(opened))
        Start.tap(aus, "Run")
        Start.idle()
        assertTrue(Start.shown(aus).toString(), "Running…" in Start.shown(aus))
        val until = System.currentTimeMillis() + 40_000
        while ("1 recommendation" !in Start.shown(aus) && System.currentTimeMillis() < until) { Thread.sleep(500); Start.idle() }
        assertTrue(Start.shown(aus).toString(), Start.shown(aus).containsAll(listOf("AUS findings", "Loan amount", "1 recommendation", "Run DU again")))
        Start.tap(aus, "1 recommendation") // the findings' recommendations
        Start.idle()
        assertTrue(Start.shown(aus).toString(), Start.shown(aus).containsAll(listOf("Recommendations", "Approve/Eligible")))
    }
}

package com.ralmetia.aus

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.loan2.LoanKey
import app.loans3.LoanType
import com.ralmetia.aus.controllers.AUSActivity
import com.ralmetia.underwriting.views.AUSActivity as UnderwritingActivity
import org.junit.After
import com.ralmetia.underwriting.views.AUSFindingsActivity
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
import start.waitFor

/**
 * Job 36, AUS: the loan details' services screen opens AUSActivity (AUS_LOAN_ID) for a loan that
 * Desktop Underwriter has not run on (data.json: loan-1003); the loan officer runs it, and once the
 * screen polls the order again (20 s, the app's first wait) it shows the findings, whose
 * recommendations open on a tap. The AUS engine is third-party: the stand-in answers the order with
 * plain findings at once, from the loan's file. The inbox's DU message (data.json: loan 1002's) then opens the
 * underwriting summary of that loan's casefile, whose card opens its findings: their list.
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
        waitFor { "Running…" in Start.shown(aus) }
        assertTrue(Start.shown(aus).toString(), "Running…" in Start.shown(aus))
        val until = System.currentTimeMillis() + 40_000
        while ("1 recommendation" !in Start.shown(aus) && System.currentTimeMillis() < until) { Thread.sleep(500); Start.idle() }
        // the engine's findings carry the loan's amount and its price (the property's value in data.json)
        assertTrue(Start.shown(aus).toString(), Start.shown(aus).containsAll(listOf("AUS findings", "Loan amount", "$210,000.00", "$262,500.00", "Approved", "1 recommendation", "Run DU again")))
        Start.tap(aus, "1 recommendation") // the findings' recommendations
        waitFor { Start.shown(aus).containsAll(listOf("Recommendations", "Approve/Eligible")) }
        assertTrue(Start.shown(aus).toString(), Start.shown(aus).containsAll(listOf("Recommendations", "Approve/Eligible")))
        // the inbox's DU message opens the underwriting summary of loan 1002's casefile; its card opens the findings screen
        val dashboard = fromStart()
        Start.tap(dashboard, "notifications_bell_btn_id")
        val inbox = Start.follow(dashboard)
        shows(inbox, listOf("DU findings ready"))
        Start.tap(inbox, "DU findings ready")
        val summary = Start.follow(inbox)
        assertEquals(UnderwritingActivity::class.java, summary.javaClass)
        shows(summary, listOf("Underwriting", "$320,000", "80.00%", "Run underwriting again"))
        Start.tap(summary, "home_content_layout")
        val findings = Start.follow(summary)
        assertEquals(AUSFindingsActivity::class.java, findings.javaClass)
        shows(findings, listOf("Findings", "Summary of findings", "Approve", "Eligible")) // the casefile's findings, their names read from the app's strings
    }

    private fun shows(screen: Activity, texts: List<String>) {
        val until = System.currentTimeMillis() + 10_000
        while (!Start.shown(screen).containsAll(texts) && System.currentTimeMillis() < until) { Thread.sleep(200); Start.idle() }
        assertTrue(Start.shown(screen).toString(), Start.shown(screen).containsAll(texts))
    }
}

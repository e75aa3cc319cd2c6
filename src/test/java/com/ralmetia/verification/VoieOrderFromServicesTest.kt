package com.ralmetia.verification

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import app.loan2.LoanKey
import app.loans3.LoanType
import com.ralmetia.verification.controllers.VOIEActivity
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
import start.waitFor

/**
 * Job 39, VOIE: the loan details' services screen opens VOIEActivity (VOIE_LOAN_ID) for a loan with
 * no verification order yet (data.json: loan-1001, in Leo's pipeline; his own settings turn voie_enabled on); the borrower's tab shows the order form filled
 * from the stand-in's verificationBorrower, the loan officer submits it, and the tab shows the order.
 */
@RunWith(RobolectricTestRunner::class)
class VoieOrderFromServicesTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    private fun field(view: View, text: String): EditText? =
        if (view is EditText) view.takeIf { it.text.toString() == text }
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { field(group.getChildAt(it), text) } }

    @Test
    fun theLoanOfficerOrdersTheBorrowersVerification() {
        signIn("leo.officer@example.com", "0fficerLeo1")
        val dashboard = fromStart()
        Start.tap(dashboard, "Loans")
        val list = Start.follow(dashboard)
        Start.tap(list, "01.Jan.2024") // loan 1001's row
        val details = Start.follow(list)
        Start.tap(details, "Services")
        Start.idle()
        Start.tap(details, "VOIE")
        val voie = Start.follow(details)
        assertEquals(VOIEActivity::class.java, voie.javaClass)
        assertTrue(Start.shown(voie).toString(), Start.shown(voie).containsAll(listOf("Borrower", "Bea Borrower", "bea.borrower@example.com", "12 Maple Street")))
        // the form is prefilled with data.json's phone, which the app's check (libphonenumber) accepts: it orders as it stands
        assertTrue(field(voie.window.decorView, "2015550101") != null)
        Start.tap(voie, "gq") // the form's submit button
        Start.follow(voie)
        assertTrue(Start.shown(voie).toString(), "The verification for Bea Borrower was ordered." in Start.shown(voie))
        // loan 1002's order waits on its report: the tab shows it ordered
        val ordered = Start.follow(Robolectric.buildActivity(VOIEActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), VOIEActivity::class.java)
            .putExtra("VOIE_LOAN_ID", LoanKey(LoanType.LOAN, "loan-1002"))).setup().get())
        assertTrue(Start.shown(ordered).toString(), "View order" in Start.shown(ordered) &&
            Start.shown(ordered).any { it.startsWith("A verification was ordered on") && it.endsWith("for Bea Borrower.") })
        // loan 1003's report opens on its PDF, whose bar always offers Refresh (his voa_setting's refresh_enabled), which opens the refresh sheet
        val report = Start.follow(Robolectric.buildActivity(VOIEActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), VOIEActivity::class.java)
            .putExtra("VOIE_LOAN_ID", LoanKey(LoanType.LOAN, "loan-1003"))).setup().get())
        Start.tap(report, "Refresh")
        waitFor { "Refresh report" in Start.shown(report) }
        assertTrue(Start.shown(report).toString(), "Refresh report" in Start.shown(report))
    }
}

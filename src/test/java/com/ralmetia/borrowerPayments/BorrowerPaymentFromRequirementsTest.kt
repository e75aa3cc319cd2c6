package com.ralmetia.borrowerPayments

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.ralmetia.borrowerPayments.controllers.BorrowerPaymentActivity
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
 * Job 25, the payment request: the loan's requirements sheet (LoanRequirementBottomSheet, its Nexus
 * Pay button, through DocHandlerFragment.openPayments) starts BorrowerPaymentActivity with the loan,
 * the borrower's first name and loan-borrower guid. With the loan officer's one template (data.json's
 * nexusPayTaskTemplates) the template picker stays hidden and the screen shows the charge form. The
 * stand-in answers no payment mutation (a third-party processor): nothing is charged.
 */
@RunWith(RobolectricTestRunner::class)
class BorrowerPaymentFromRequirementsTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theLoanOfficersPaymentRequestShowsItsCharges() {
        signIn("leo.officer@example.com", "0fficerLeo1")
        val intent = Intent(ApplicationProvider.getApplicationContext(), BorrowerPaymentActivity::class.java)
            .putExtra("loanGuid", "loan-1001")
            .putExtra("borrowerName", "Bea")
            .putExtra("borrowerGuid", "lb-1001")
        val screen = Start.follow(Robolectric.buildActivity(BorrowerPaymentActivity::class.java, intent).setup().get())
        // the templates and merchants load on the view model's coroutine: wait for the form
        for (i in 0 until 20) if ("Details" !in Start.shown(screen)) Start.idle()
        val shown = Start.shown(screen)
        assertTrue(shown.toString(), shown.containsAll(listOf("Details", "Name", "Amount", "Itemize", "Note", "Request payment")))
    }
}

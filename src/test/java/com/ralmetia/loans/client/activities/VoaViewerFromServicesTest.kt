package com.ralmetia.loans.client.activities

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.loan2.LoanKey
import app.loan2.VOARefreshPair
import app.loans3.LoanType
import com.ralmetia.contacts.controllers.HomeActivity
import com.ralmetia.loans.details.LoanDetailsActivity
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
import start.signIn
import start.waitFor

/**
 * Job 38, VOA: the loan details' services screen opens VOAViewerActivity for a report that waits on
 * the loan officer's approval (ALLOW_VOA_REVIEW, the loan's key in VOA_REFRESH_PAIR); the screen shows
 * the report's accounts from the stand-in (data.json: loan-1002's order) and the review buttons; an account
 * with an error opens the refresh error page, whose message goes to the stand-in with the order; approving closes the
 * report with its result, and loan-1002's VOA row then reads the order's verified total. The VOA link (type 72) of Leo's profile opens the VOA sign-on,
 * which opens the sign-on page. For a loan with no VOA order (loan-1003) the services screen's VOA row
 * opens the request form, its fields from the lender's form, filled from the loan's borrower. Once loan-1001's
 * request is sent from that form, its VOA row reads that it waits on the borrower's bank accounts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp") // a tall screen: the loan details' Services card is below a phone's fold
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
        Start.tap(screen, "Rainy Day Savings") // its bank asks for the borrower's credentials again
        val error = Start.follow(screen)
        assertEquals(VOARefreshErrorPage::class.java, error.javaClass)
        assertTrue(Start.shown(error).toString(), Start.shown(error).containsAll(listOf("This account needs attention", "Invalid credentials")))
        // under the toolbar at the top: the icon, the title, its explanation, the error, then the buttons that read their actions
        assertEquals(listOf("Account error", "This account needs attention", "The borrower's bank credentials need to be updated.", "Invalid credentials", "Retry", "Send a message"), Start.shown(error))
        assertTrue(error.findViewById<android.view.View>(app.graphql.R.id.panelIconImage).bottom <= error.findViewById<android.view.View>(app.graphql.R.id.panelTitleText).top)
        // the message typed goes with the order's fix link; the page closes back to the report
        Start.tap(error, "Send a message")
        Start.idle()
        Start.type(error, "fromContactMessage", "Please sign in to Harbor again")
        Start.tap(error, "Send")
        assertEquals(screen, Start.follow(error))
        assertEquals("Please sign in to Harbor again", standIn.store.collection("emails")!!.last { it["about"] == "voa-1002" }["text"])
        // approved: the loan reloads by its type and the report closes with its result, no error
        Start.tap(screen, "Submit")
        Start.idle()
        Start.tap(screen, "Yes")
        waitFor { screen.isFinishing }
        assertTrue(screen.isFinishing && org.robolectric.Shadows.shadowOf(screen).resultCode == android.app.Activity.RESULT_OK)
        // loan-1002's services, the report approved: its VOA row reads the order's verified total (its accounts' available balances)
        val approved = Start.follow(Robolectric.buildActivity(LoanDetailsActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), LoanDetailsActivity::class.java)
            .putExtra("LOAN_DETAILS_ID_ARG", LoanKey(LoanType.LOAN, "loan-1002"))).setup().get())
        Start.press(approved, "Services")
        waitFor(10) { "Account results received: \$5,200" in Start.shown(approved) }
        assertTrue(Start.shown(approved).toString(), "Account results received: \$5,200" in Start.shown(approved))
        // the VOA sign-on, as the VOA link of Leo's profile opens it (page 123, key verification_of_assets): the stand-in's
        // sign-on URL opens in the browser and the screen closes
        val home = Start.follow(Robolectric.buildActivity(HomeActivity::class.java).setup().get())
        Start.tap(home, "Leo Officer")
        val profile = Start.follow(home)
        Start.tap(profile, "Verify your assets")
        assertEquals(VOABouncerActivity::class.java.name, org.robolectric.Shadows.shadowOf(profile).peekNextStartedActivity()?.component?.className)
        // the sign-on opens its page in the browser and closes, so the profile shows again
        assertEquals(profile, Start.follow(profile))
        // loan-1003's services: its VOA row, with no order yet, opens the request form
        val details = Start.follow(Robolectric.buildActivity(LoanDetailsActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), LoanDetailsActivity::class.java)
            .putExtra("LOAN_DETAILS_ID_ARG", LoanKey(LoanType.LOAN, "loan-1003"))).setup().get())
        Start.press(details, "Services")
        Start.idle()
        Start.tap(details, "VOA")
        val form = Start.follow(details)
        assertEquals(VOARequestFormActivity::class.java, form.javaClass)
        assertTrue(Start.shown(form).toString(), Start.shown(form).containsAll(listOf("The borrower whose bank accounts are verified", "Sam", "Second", "7 Cedar Lane")))
        Start.tap(form, "Next") // its page's validation (AbstractCustomFormActivity.validationManager) runs
        assertTrue(Start.shown(form).toString(), "Next" in Start.shown(form) || "Submit" in Start.shown(form))
        // loan-1001's services: its VOA request sent from the form, the VOA row reads as the new order stands (it waits on
        // the borrower's bank accounts, no report yet) and offers to resend her email
        val ordering = Start.follow(Robolectric.buildActivity(LoanDetailsActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), LoanDetailsActivity::class.java)
            .putExtra("LOAN_DETAILS_ID_ARG", LoanKey(LoanType.LOAN, "loan-1001"))).setup().get())
        Start.press(ordering, "Services")
        Start.idle()
        Start.tap(ordering, "VOA")
        val order = Start.follow(ordering)
        Start.tap(order, "Next")
        Start.idle()
        Start.tap(order, "Submit")
        waitFor { order.isFinishing }
        assertEquals(ordering, Start.follow(order))
        waitFor { "Enter bank accounts" in Start.shown(ordering) } // the services, loaded again
        assertTrue(Start.shown(ordering).toString(), "Enter bank accounts" in Start.shown(ordering) && Start.shown(ordering).none { it.startsWith("Account results received") })
        Start.tap(ordering, "VOA")
        waitFor { "Resend email" in Start.shown(ordering) }
        assertTrue(Start.shown(ordering).toString(), "Resend email" in Start.shown(ordering))
    }

    @Test
    fun aConfirmationLeftOpenWhenTheScreenIsRecreatedIsNotOfferedWithoutItsAction() {
        // the report's "Submit" asks to confirm; the device turns while it asks, and the screen is made again
        signIn("leo.officer@example.com", "0fficerLeo1")
        val intent = Intent(ApplicationProvider.getApplicationContext(), VOAViewerActivity::class.java)
            .putExtra("ALLOW_VOA_REVIEW", true)
            .putExtra("VOA_REFRESH_PAIR", VOARefreshPair(loanId = LoanKey(LoanType.LOAN, "loan-1002")))
        val controller = Robolectric.buildActivity(VOAViewerActivity::class.java, intent).setup()
        val screen = Start.follow(controller.get())
        waitFor { "Submit" in Start.shown(screen) }
        Start.tap(screen, "Submit")
        Start.idle()
        assertTrue(Start.shown(screen).toString(), "Yes" in Start.shown(screen))
        val state = android.os.Bundle()
        controller.pause().saveInstanceState(state).stop().destroy()
        val turned = Robolectric.buildActivity(VOAViewerActivity::class.java, intent).setup(state).get()
        Start.idle()
        // its "Yes" would do nothing now (what it confirms went with the old screen), so it is not shown
        val left = turned.supportFragmentManager.fragments.filterIsInstance<com.ralmetia.core.dialogs.ConfirmationDialog>()
        assertTrue(left.toString(), left.none { it.dialog?.isShowing == true })
    }
}

package com.ralmetia.borrowerPayments

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.test.core.app.ApplicationProvider
import com.ralmetia.borrowerPayments.controllers.BorrowerPaymentActivity
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import start.Start
import start.signIn
import start.waitFor

/**
 * Job 25, the payment request: the loan's requirements sheet (LoanRequirementBottomSheet, its Nexus
 * Pay button, through DocHandlerFragment.openPayments) starts BorrowerPaymentActivity with the loan,
 * the borrower's first name and loan-borrower guid. With the loan officer's one template (data.json's
 * nexusPayTaskTemplates) the template picker stays hidden and the template fills the charge form; the
 * loan officer types the amount that it leaves open and sends the request, which the stand-in stores
 * (a card processor's transactions it does not answer: nothing is charged). Leo's own settings turn
 * Nexus Pay on (data.json's borrower_task_setting), so his My Loan's "Add a task" sheet shows the
 * payment button, which starts the screen with those extras.
 */
@RunWith(RobolectricTestRunner::class)
class BorrowerPaymentFromRequirementsTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theLoanOfficerRequestsAPaymentOfTheBorrower() {
        signIn("leo.officer@example.com", "0fficerLeo1")
        val myLoan = Start.follow(Robolectric.buildActivity(NewMyLoanActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), NewMyLoanActivity::class.java).putExtra("loanGuid", "loan-1001")).setup().get())
        waitFor { "Add a task" in Start.shown(myLoan) }
        Start.tap(myLoan, "Add a task")
        Start.idle()
        Start.tap(myLoan, "Make a payment")
        val started = shadowOf(myLoan).nextStartedActivity
        assertEquals(listOf("loan-1001", "Bea", "lb-1001"), listOf("loanGuid", "borrowerName", "borrowerGuid").map { started.getStringExtra(it) })
        val screen = Start.follow(Robolectric.buildActivity(BorrowerPaymentActivity::class.java, started).setup().get())
        // the templates and merchants load on the view model's coroutine: wait for the form
        waitFor { "Details" in Start.shown(screen) }
        val shown = Start.shown(screen)
        assertTrue(shown.toString(), shown.containsAll(listOf("Details", "Name", "Amount", "Itemize", "Note", "Request payment")))
        // the template leaves the amount to the loan officer: sent without one, the form asks for it and nothing is stored
        val requests = standIn.store.collection("nexus_pay_tasks")!!
        scrollTo(screen, 2) // the list's last item, the send button
        Start.tap(screen, "Send request for $0.00")
        scrollTo(screen, 0)
        assertTrue(Start.shown(screen).toString(), "Required" in Start.shown(screen))
        assertEquals(0, requests.size)
        Start.type(screen, "*", "425.50") // the first field that takes text: the template fixes the name
        scrollTo(screen, 2)
        Start.tap(screen, "Send request for $425.50")
        waitFor { requests.isNotEmpty() }
        val request = requests.single()
        assertEquals(listOf("loan-1001", "lb-1001", "Appraisal fee", 425.5, "ntt-appraisal"),
            listOf(request["loan_guid"], request["borrower_guid"], request["name"], request["amount"], request["template_guid"]))
        waitFor { screen.isFinishing }
        assertTrue(screen.isFinishing)
    }

    /** Scrolls the screen's list (its node that scrolls to an index) to the item, as a swipe does. */
    private fun scrollTo(activity: Activity, index: Int) {
        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        fun list(node: SemanticsNode): SemanticsNode? =
            if (node.config.contains(SemanticsActions.ScrollToIndex)) node else node.children.firstNotNullOfOrNull { list(it) }
        list(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.ScrollToIndex].action!!(index)
        Start.idle()
    }
}

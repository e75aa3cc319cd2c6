package com.ralmetia.loans.details

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.StandInServer
import start.Start
import start.fromStart
import start.signIn
import start.waitFor

/**
 * Job 13, loan details: the loan officer taps a loan of his pipeline; the details overview shows the
 * loan's values from the stand-in (data.json: loan-1001), its application and its documents' last upload, and its Services screen lists the loan's
 * services (his settings turn on credit and its liabilities; the loan has a credit report); loan
 * 1002's Services date its expired rate lock, and its activity log lists its own entries, narrowed by a search.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp") // a tall screen: the Services card is below a phone's fold
class LoanDetailsFromPipelineTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theLoanOfficerOpensALoanAndItsServices() {
        signIn("leo.officer@example.com", "0fficerLeo1")
        val dashboard = fromStart()
        Start.tap(dashboard, "Loans")
        val list = Start.follow(dashboard)
        Start.tap(list, "Bea Borrower")
        val details = Start.follow(list)
        assertEquals(LoanDetailsActivity::class.java, details.javaClass)
        val shown = Start.shown(details)
        assertTrue(shown.toString(), shown.containsAll(listOf("Application", "Bea Borrower", "Conventional", "30 Year Fixed", "Services")))
        // its application (data.json: app-501) and its documents' last upload (its Photo ID's)
        assertTrue(shown.toString(), shown.containsAll(listOf("Loan application", "Started", "Last upload 2 Mar 2024")))
        Start.press(details, "Services") // the card takes the finger's touch, not a semantics click
        waitFor { Start.shown(details).containsAll(listOf("Credit", "Credit liabilities")) }
        val services = Start.shown(details)
        assertTrue(services.toString(), services.containsAll(listOf("Credit", "Credit liabilities")))

        // loan 1002's Services: its rate lock has expired, and says when (data.json: 2024-09-01)
        val home = fromStart()
        Start.tap(home, "Loans")
        val loans = Start.follow(home)
        Start.tap(loans, "01.Feb.2024") // loan 1002
        val loan1002 = Start.follow(loans)
        Start.press(loan1002, "Services")
        waitFor { "Rate lock expired September 1, 2024" in Start.shown(loan1002) }
        assertTrue(Start.shown(loan1002).toString(), "Rate lock expired September 1, 2024" in Start.shown(loan1002))

        // its activity log (Leo's loan_details_activity_log): loan 1002's own entries only, which a search narrows
        Start.back(loan1002)
        Start.press(loan1002, "Activity log")
        waitFor { "Ordered an appraisal" in Start.shown(loan1002) }
        val log = Start.shown(loan1002)
        assertTrue(log.toString(), log.containsAll(listOf("Ordered an appraisal", "Rate locked for 30 days")) && "Loan created" !in log)
        Start.type(loan1002, "*", "locked")
        val narrowed = { Start.shown(loan1002).let { "Rate locked for 30 days" in it && "Ordered an appraisal" !in it } }
        waitFor(done = narrowed)
        assertTrue(Start.shown(loan1002).toString(), narrowed())
    }

    @Test
    fun aFingerThatLeavesTheServicesCardDoesNotOpenIt() {
        signIn("leo.officer@example.com", "0fficerLeo1")
        val dashboard = fromStart()
        Start.tap(dashboard, "Loans")
        val list = Start.follow(dashboard)
        Start.tap(list, "Bea Borrower")
        val details = Start.follow(list)
        waitFor { "Services" in Start.shown(details) }
        // down on the Services card, then the finger slides off its side and lifts there
        val root = composeRoots(details.window.decorView).first { services(it.semanticsOwner.unmergedRootSemanticsNode) != null }
        val at = services(root.semanticsOwner.unmergedRootSemanticsNode)!!.boundsInRoot.center
        val view = root as View
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        for (i in 1..10) view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 16, MotionEvent.ACTION_MOVE, at.x - i * (at.x + 40f) / 10, at.y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 176, MotionEvent.ACTION_UP, -40f, at.y, 0))
        Start.idle()
        val shown = Start.shown(details)
        assertTrue(shown.toString(), "Loan application" in shown && "Credit liabilities" !in shown)
        // a press that stays on the card opens it
        Start.press(details, "Services")
        waitFor { "Credit liabilities" in Start.shown(details) }
        assertTrue(Start.shown(details).toString(), "Credit liabilities" in Start.shown(details))
    }

    private fun composeRoots(view: View): List<RootForTest> = when {
        view is RootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun services(n: SemanticsNode): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Services" } == true) n
        else n.children.firstNotNullOfOrNull { services(it) }
}

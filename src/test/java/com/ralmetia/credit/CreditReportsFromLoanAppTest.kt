package com.ralmetia.credit

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import app.loan2.LoanKey
import app.loans3.LoanType
import com.ralmetia.credit.controllers.CreditOrderActivity
import com.ralmetia.credit.controllers.CreditOrderChickenOut
import com.ralmetia.credit.controllers.CreditOrderProgressActivity
import com.ralmetia.credit.controllers.CreditReportsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import start.Start
import start.signIn

/**
 * Job 34, credit v1: the loan officer opens a loan's credit reports as the loan's menu does
 * (LoanAppDetailsActivity: abstract_loan_id, ALLOW_ORDER) and sees its report from the REST
 * credit_reports of the stand-in, with the borrower's bureau scores. He orders a new one: the
 * lender's authorization form comes filled from the loan's borrower; without the borrower's
 * authorization it stays; with it, the order is confirmed (CreditOrderChickenOut's result) and
 * the stand-in keeps the order with the form's answers, and the progress screen starts.
 */
@RunWith(RobolectricTestRunner::class)
class CreditReportsFromLoanAppTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    private fun switches(v: View): List<SwitchCompat> =
        if (v is SwitchCompat) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { switches(g.getChildAt(it)) } }.orEmpty()

    @Test
    fun theLoansCreditReportsShowItsBorrowersScores() {
        signIn("leo.officer@example.com", "0fficerLeo1")
        val intent = Intent(ApplicationProvider.getApplicationContext(), CreditReportsActivity::class.java)
            .putExtra("ALLOW_ORDER", true)
            .putExtra("abstract_loan_id", LoanKey(LoanType.LOAN, "loan-1001"))
        val reports = Start.follow(Robolectric.buildActivity(CreditReportsActivity::class.java, intent).setup().get())
        val shown = Start.shown(reports)
        println("CREDITV1 $shown")
        assertTrue(shown.toString(), shown.containsAll(listOf("Credit reports", "Bea Borrower", "742", "738", "745")))

        Start.tap(reports, "df") // the list's order row
        val order = Start.follow(reports)
        assertEquals(CreditOrderActivity::class.java, order.javaClass)
        println("CREDITFORM ${Start.shown(order)}")
        assertTrue(Start.shown(order).toString(), Start.shown(order).containsAll(listOf("The borrower authorized this credit pull", "Bea", "123456789")))
        Start.tap(order, "pagerStatusText") // not yet authorized: the form stays
        Start.idle()
        println("CREDITFORM2 ${Start.shown(order)}")
        assertNull(shadowOf(order).peekNextStartedActivity())
        switches(order.window.decorView).single().performClick()
        Start.tap(order, "pagerStatusText")
        Start.idle()
        val confirm = shadowOf(order).nextStartedActivity
        assertEquals(CreditOrderChickenOut::class.java.name, confirm.component!!.className)
        shadowOf(order).receiveResult(confirm, Activity.RESULT_OK, null) // its "Order"
        Start.idle()
        assertEquals(CreditOrderProgressActivity::class.java.name, shadowOf(order).nextStartedActivity.component!!.className)
        val ordered = standIn.store.collection("credit_reports")!!.last()
        assertEquals("loan-1001", ordered["loan_guid"])
        println("CREDITORDER $ordered")
        assertEquals("123456789", ((ordered["credit_auth_form"] as Map<*, *>)["values"] as Map<*, *>)["ssn"])
    }
}

package com.ralmetia.credit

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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import start.Start
import start.fromStart
import start.signIn

/**
 * Job 34, credit v1: Lena, a loan officer with loan-app access, opens Bea's application from her
 * pipeline and its menu's "View credit reports" (LoanAppDetailsActivity: abstract_loan_id, ALLOW_ORDER),
 * and sees its report from the REST credit_reports of the stand-in, with the borrower's bureau scores.
 * She orders a new one: the lender's authorization form comes filled from the application's answers;
 * without the borrower's authorization it stays; with it, the confirmation's "Order" hands its
 * result back, the stand-in keeps the order with the form's answers, and the progress screen starts.
 */
@RunWith(RobolectricTestRunner::class)
class CreditReportsFromLoanAppTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theLoansCreditReportsShowItsBorrowersScores() {
        signIn("lena.lender@example.com", "L3nderLena!")
        val dashboard = fromStart()
        Start.tap(dashboard, "Loans")
        val list = Start.follow(dashboard)
        Start.tap(list, "Bea & Ben Borrower")
        val app = Start.follow(list)
        Start.tap(app, "menuButton")
        Start.idle() // the menu's popup window is laid out
        Start.tap(app, "View credit reports")
        val reports = Start.follow(app)
        assertEquals(CreditReportsActivity::class.java, reports.javaClass)
        val shown = Start.shown(reports)
        println("CREDITV1 $shown")
        assertTrue(shown.toString(), shown.containsAll(listOf("Credit reports", "Bea Borrower", "731", "726", "735")))

        Start.tap(reports, "df") // the list's order row
        val order = Start.follow(reports)
        assertEquals(CreditOrderActivity::class.java, order.javaClass)
        println("CREDITFORM ${Start.shown(order)}")
        assertTrue(Start.shown(order).toString(), Start.shown(order).containsAll(listOf("The borrower authorized this credit pull", "Bea", "123456789")))
        Start.tap(order, "pagerStatusText") // not yet authorized: the form stays
        Start.idle()
        println("CREDITFORM2 ${Start.shown(order)}")
        assertNull(shadowOf(order).peekNextStartedActivity())
        Start.tap(order, "The borrower authorized this credit pull") // its title: the switch under it
        Start.tap(order, "pagerStatusText")
        val confirm = Start.follow(order)
        assertEquals(CreditOrderChickenOut::class.java, confirm.javaClass)
        Start.tap(confirm, "confirmButton") // its "Order": the result goes back to the form, which orders
        assertEquals(CreditOrderProgressActivity::class.java, Start.follow(confirm).javaClass)
        val ordered = standIn.store.collection("credit_reports")!!.last()
        assertEquals("app-501", ordered["loan_guid"])
        println("CREDITORDER $ordered")
        assertEquals("123456789", ((ordered["credit_auth_form"] as Map<*, *>)["values"] as Map<*, *>)["ssn"])
    }
}

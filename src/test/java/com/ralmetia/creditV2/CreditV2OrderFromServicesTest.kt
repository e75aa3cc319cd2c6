package com.ralmetia.creditV2

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.loan2.LoanKey
import app.loans3.LoanType
import com.ralmetia.creditV2.controllers.CreditActivityV2
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import server.StandInServer
import start.Start
import start.signIn
import start.waitFor

/**
 * Job 35, credit v2: the loan details' services screen opens CreditActivityV2 for a loan
 * (CREDIT_LOAN_ID) whose borrower has authorized the pull (data.json: loan-1003, Sam Second); the
 * loan officer picks the soft report, orders it from the borrower's form and confirms; opened again
 * (as the services screen does on return), the screen shows the order pending for that borrower. A hard
 * pull reordered on loan-1001 shows as the newest, over its soft report of 2024.
 */
@RunWith(RobolectricTestRunner::class)
class CreditV2OrderFromServicesTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theLoanOfficerOrdersASoftCreditReport() {
        signIn("leo.officer@example.com", "0fficerLeo1")
        // loan-1001's report: the borrower's score of each bureau
        val report = Start.follow(Robolectric.buildActivity(CreditActivityV2::class.java, Intent(ApplicationProvider.getApplicationContext(), CreditActivityV2::class.java)
            .putExtra("CREDIT_LOAN_ID", LoanKey(LoanType.LOAN, "loan-1001"))).setup().get())
        println("CREDITV2 ${Start.shown(report)}")
        assertTrue(Start.shown(report).toString(), Start.shown(report).containsAll(listOf("Transunion", "742", "Equifax", "738", "Experian", "745")))
        val intent = Intent(ApplicationProvider.getApplicationContext(), CreditActivityV2::class.java)
            .putExtra("CREDIT_LOAN_ID", LoanKey(LoanType.LOAN, "loan-1003"))
        val credit = Start.follow(Robolectric.buildActivity(CreditActivityV2::class.java, intent).setup().get())
        assertTrue(Start.shown(credit).toString(), Start.shown(credit).containsAll(listOf("Choose report type", "Soft credit report")))
        Start.tap(credit, "Soft credit report")
        Start.follow(credit)
        assertTrue(Start.shown(credit).toString(), Start.shown(credit).containsAll(listOf("Order Soft credit", "Sam", "Second")))
        Start.tap(credit, "Order")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick() // "Order"
        Start.follow(credit)

        val again = Start.follow(Robolectric.buildActivity(CreditActivityV2::class.java, intent).setup().get())
        val shown = Start.shown(again)
        assertTrue(shown.toString(), "Sam Second" in shown && shown.any { it.endsWith("credit report is on its way.") })

        val first = Intent(ApplicationProvider.getApplicationContext(), CreditActivityV2::class.java)
            .putExtra("CREDIT_LOAN_ID", LoanKey(LoanType.LOAN, "loan-1001"))
        val reorder = Start.follow(Robolectric.buildActivity(CreditActivityV2::class.java, first).setup().get())
        Start.tap(reorder, "Reorder credit")
        Start.follow(reorder)
        Start.tap(reorder, "Hard credit report")
        Start.follow(reorder)
        Start.tap(reorder, "Order")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Start.follow(reorder)
        val pending = Start.shown(Start.follow(Robolectric.buildActivity(CreditActivityV2::class.java, first).setup().get()))
        assertTrue(pending.toString(), "Hard credit ordered" in pending && "Ordered on 10 Apr 2024" !in pending)
    }

    @Test
    fun aPreviousReportChosenFromTheListIsTheOneShown() {
        // loan-1001 with an older hard report of November 2023 (score 701) beside its soft report of 2024 (742)
        standIn.store.collection("creditReports")!!.add(mutableMapOf("id" to "cr0", "guid" to "credit-1000", "loan_guid" to "loan-1001",
            "creditType" to "HARD", "imageUrl" to null, "qualifyingScore" to 701, "updatedDate" to "2023-11-02",
            "creditDetails" to listOf(mapOf("borrowerType" to "BORROWER", "creditScores" to listOf(mapOf("bureau" to "Transunion", "score" to 701))))))
        signIn("leo.officer@example.com", "0fficerLeo1")
        val credit = Start.follow(Robolectric.buildActivity(CreditActivityV2::class.java, Intent(ApplicationProvider.getApplicationContext(), CreditActivityV2::class.java)
            .putExtra("CREDIT_LOAN_ID", LoanKey(LoanType.LOAN, "loan-1001"))).setup().get())
        assertTrue(Start.shown(credit).toString(), Start.shown(credit).containsAll(listOf("742", "View previous reports")))
        Start.press(credit, "View previous reports")
        waitFor { "701" in Start.shown(credit) }
        assertTrue(Start.shown(credit).toString(), "701" in Start.shown(credit))
        Start.tap(credit, "701")
        waitFor { "742" !in Start.shown(credit) }
        // the chosen report's card: its score, not the summary of the newest one
        val shown = Start.shown(credit)
        assertTrue(shown.toString(), "701" in shown && "742" !in shown && "View previous reports" !in shown)
    }
}

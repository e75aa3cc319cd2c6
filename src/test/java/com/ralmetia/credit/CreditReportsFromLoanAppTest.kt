package com.ralmetia.credit

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.loan2.LoanKey
import app.loans3.LoanType
import com.ralmetia.credit.controllers.CreditReportsActivity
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
 * Job 34, credit v1: the loan officer opens a loan's credit reports as the loan's menu does
 * (LoanAppDetailsActivity: abstract_loan_id, ALLOW_ORDER) and sees its report from the REST
 * credit_reports of the stand-in, with the borrower's bureau scores.
 */
@RunWith(RobolectricTestRunner::class)
class CreditReportsFromLoanAppTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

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
    }
}

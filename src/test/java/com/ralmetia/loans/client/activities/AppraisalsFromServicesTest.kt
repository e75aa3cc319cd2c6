package com.ralmetia.loans.client.activities

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.loan2.LoanKey
import app.loans3.LoanType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer
import start.Start
import start.signIn
import start.waitFor

/**
 * Job 43, appraisals: the loan details' services open AppraisalsActivity for the loan
 * (abstract_loan_id); it loads the loan from the stand-in (data.json: loan-1001's appraisal) and
 * lists its appraisal; its history row, read, is marked read in the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AppraisalsFromServicesTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theLoanOfficerOpensTheLoansAppraisals() {
        signIn("leo.officer@example.com", "0fficerLeo1")
        val intent = Intent(ApplicationProvider.getApplicationContext(), AppraisalsActivity::class.java)
            .putExtra("abstract_loan_id", LoanKey(LoanType.LOAN, "loan-1001"))
        val screen = Start.follow(Robolectric.buildActivity(AppraisalsActivity::class.java, intent).setup().get())
        assertTrue(Start.shown(screen).toString(), Start.shown(screen).containsAll(listOf("Appraisals", "Appraisal 1"))) // its top bar's title, then the appraisal
        // its history row, tapped, is marked read in the stand-in's store (mark_appraisal_history_item_read)
        Start.tap(screen, "Appraisal ordered")
        waitFor { ((((standIn.store.find("loans", "loan-1001")!!["appraisals"] as List<*>).first() as Map<*, *>)["appraisal_histories"] as List<*>).first() as Map<*, *>)["servicer_read"] == true }
        val appraisal = (standIn.store.find("loans", "loan-1001")!!["appraisals"] as List<*>).first() as Map<*, *>
        assertEquals(true, ((appraisal["appraisal_histories"] as List<*>).first() as Map<*, *>)["servicer_read"])
    }
}

package com.ralmetia.loans.client.activities

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.loan2.LoanKey
import app.loans3.LoanType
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
 * Job 21, requested documents: the borrower's requested documents open as the loan screens open
 * them (abstract_loan_id, FOR_CURRENT_USER_PARAM); RequestedDocsActivity loads the loan from the
 * stand-in and lists its document folders (data.json: loan-1001's "Pay stubs"). A borrower manages
 * her documents (UserPermissions.isDocManager), so her own list holds the folders.
 */
@RunWith(RobolectricTestRunner::class)
class RequestedDocsFromDetailsTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theBorrowerSeesHerRequestedDocuments() {
        signIn("bea.borrower@example.com", "Borrow3r!")
        val intent = Intent(ApplicationProvider.getApplicationContext(), RequestedDocsActivity::class.java)
            .putExtra("abstract_loan_id", LoanKey(LoanType.LOAN, "loan-1001"))
            .putExtra("FOR_CURRENT_USER_PARAM", true)
        val screen = Start.follow(Robolectric.buildActivity(RequestedDocsActivity::class.java, intent).setup().get())
        assertTrue(Start.shown(screen).toString(), "Pay stubs" in Start.shown(screen))
    }
}

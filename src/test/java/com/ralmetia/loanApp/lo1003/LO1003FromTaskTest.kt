package com.ralmetia.loanApp.lo1003

import android.content.Intent
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.loan2.LoanKey
import app.loans3.LoanType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import start.Start
import start.signIn

/**
 * Job 17, the loan application (1003): the loan officer's task (TaskNavGraph's LoanAppLO1003Route,
 * or the feed's openLoanApp) opens LO1003WebActivity with the loan app's key; the screen loads the
 * 1003 of that loan app (data.json: app-501) from the stand-in's host, under the servicer's path.
 */
@RunWith(RobolectricTestRunner::class)
class LO1003FromTaskTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theLoanOfficersTaskOpensTheLoanAppsForm() {
        signIn("leo.officer@example.com", "0fficerLeo1")
        val intent = Intent(ApplicationProvider.getApplicationContext(), LO1003WebActivity::class.java)
            .putExtra("abstract_loan_id", LoanKey(LoanType.LOAN_APP, "app-501"))
        val screen = Start.follow(Robolectric.buildActivity(LO1003WebActivity::class.java, intent).setup().get())
        val web = generateSequence(listOf(screen.window.decorView)) { views ->
            views.flatMap { v -> if (v is android.view.ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<WebView>().first()
        assertEquals("http://localhost:3000/servicer_loans/sp1/loan_app/app-501/edit", shadowOf(web).lastLoadedUrl)
    }
}

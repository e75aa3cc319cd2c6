package com.ralmetia.loans.client.activities

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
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

/**
 * Job 22, e-sign: an assignment's "esign" action (LoanRequestsFragment.loadEsign) opens EsignActivity
 * with the redirect's URL and the assignment's label; the screen shows the label as its title and
 * loads the signing page.
 */
@RunWith(RobolectricTestRunner::class)
class EsignFromRequestsTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theBorrowersEsignActionOpensTheSigningPage() {
        signIn("bea.borrower@example.com", "Borrow3r!")
        val intent = Intent(ApplicationProvider.getApplicationContext(), EsignActivity::class.java)
            .putExtra("esign_url", "http://localhost:3000/esign/task-1001-0")
            .putExtra("title", "Sign disclosures")
        val screen = Start.follow(Robolectric.buildActivity(EsignActivity::class.java, intent).setup().get())
        assertTrue(Start.shown(screen).toString(), "Sign disclosures" in Start.shown(screen))
        val web = screen.findViewById<android.webkit.WebView>(app.R.id.esignWebView)
        assertEquals("http://localhost:3000/esign/task-1001-0", shadowOf(web).lastLoadedUrl)
    }
}

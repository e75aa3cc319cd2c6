package com.ralmetia.loans.client.activities

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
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
import start.fromStart
import start.signIn
import start.waitFor

/**
 * Job 22, e-sign: an assignment's "esign" action (LoanRequestsFragment.loadEsign) opens EsignActivity
 * with the redirect's URL and the assignment's label; the screen shows the label as its title and
 * loads the signing page, and the page's return to the lender's callback signs it. From the start:
 * Cora's dashboard card "Sign disclosures" (startDisclosureAssignment) opens the disclosure's e-sign
 * screen, "Continue to sign" the vendor's page, whose return signs the assignment in the stand-in.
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
            .putExtra("esign_url", "http://localhost:3000/esign/assignment-1002")
            .putExtra("title", "Sign disclosures")
        val screen = Start.follow(Robolectric.buildActivity(EsignActivity::class.java, intent).setup().get())
        assertTrue(Start.shown(screen).toString(), "Sign disclosures" in Start.shown(screen))
        val web = screen.findViewById<WebView>(app.R.id.esignWebView)
        assertEquals("http://localhost:3000/esign/assignment-1002", shadowOf(web).lastLoadedUrl)
        signOnPage(web, "assignment-1002")
        waitFor { screen.isFinishing }
        assertTrue(screen.isFinishing)
        assertEquals(true, standIn.store.find("disclosure_assignments", "assignment-1002")!!["completed"])

        signIn("cora.borrower@example.com", "C0raBorrow!")
        val dashboard = fromStart()
        Start.idle()
        Start.tap(dashboard, "Sign disclosures")
        waitFor { "Continue to sign" in Start.shown(dashboard) }
        assertTrue(Start.shown(dashboard).toString(), Start.shown(dashboard).containsAll(listOf("Sign disclosures", "Document: Disclosures are ready to sign", "Continue to sign")))
        assertEquals("Document: ", dashboard.getString(app.resources.R.string.review_subtitle_label)) // the view-only review's label (data.json has no view-only assignment)
        Start.tap(dashboard, "Continue to sign")
        waitFor { webView(dashboard.window.decorView) != null }
        val page = webView(dashboard.window.decorView)
        assertEquals("http://localhost:3000/esign/assignment-1001", shadowOf(page!!).lastLoadedUrl)
        signOnPage(page, "assignment-1001")
        val signed = standIn.store.find("disclosure_assignments", "assignment-1001")!!
        waitFor { signed["completed"] == true }
        assertEquals(true, signed["completed"])
    }

    /** The vendor's page sends the signer back to the lender's callback, as its Sign link does. */
    private fun signOnPage(web: WebView, assignment: String) {
        val callback = Uri.parse("http://127.0.0.1:3000/esign_callback?assignment_guid=$assignment")
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = callback
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        Start.idle()
    }

    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }
}

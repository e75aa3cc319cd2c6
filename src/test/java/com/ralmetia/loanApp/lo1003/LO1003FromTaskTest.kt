package com.ralmetia.loanApp.lo1003

import android.content.Intent
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.loan2.LoanKey
import app.loans3.LoanType
import com.ralmetia.loanApp.lo1003.data.LO1003WebBridge
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import com.ralmetia.loans.newApplication.controllers.NewApplicationActivity
import okhttp3.OkHttpClient
import okhttp3.Request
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
 * Job 17, the loan application (1003): the loan officer's task (TaskNavGraph's LoanAppLO1003Route,
 * or the feed's openLoanApp) opens LO1003WebActivity with the loan app's key; the screen loads the
 * 1003 of that loan app (data.json: app-501) from the stand-in's host, under the servicer's path.
 * Without the mobile 1003 (ActivityFeedActionHandler.openLoanApp) the task opens the embedded loan
 * app, which loads the page of the application that the stand-in's loan_app_info names. A loan
 * officer who may create applications (Lena) starts one from her pipeline's menu; the stand-in keeps it,
 * and her pipeline's loan apps list it under its borrower's name and find it by that name.
 */
@RunWith(RobolectricTestRunner::class)
class LO1003FromTaskTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    private fun webView(screen: android.app.Activity) = generateSequence(listOf(screen.window.decorView)) { views ->
        views.flatMap { v -> if (v is android.view.ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }.ifEmpty { null }
    }.flatten().filterIsInstance<WebView>().first()

    private fun html(url: String?) = OkHttpClient().newCall(Request.Builder().url(url!!).build()).execute().body!!.string()

    @Test
    fun theLoanOfficersTaskOpensTheLoanAppsForm() {
        signIn("leo.officer@example.com", "0fficerLeo1")
        val intent = Intent(ApplicationProvider.getApplicationContext(), LO1003WebActivity::class.java)
            .putExtra("abstract_loan_id", LoanKey(LoanType.LOAN_APP, "app-501"))
        val screen = Start.follow(Robolectric.buildActivity(LO1003WebActivity::class.java, intent).setup().get())
        val web = webView(screen)
        assertEquals("http://localhost:3000/servicer_loans/sp1/loan_app/app-501/edit", shadowOf(web).lastLoadedUrl)
        // the stand-in's page lists the application's answers; its script hands the screen the borrower, as the page does here:
        // the title shows her name, and the menu opens her settings
        val html = html(shadowOf(web).lastLoadedUrl)
        assertTrue(html, html.contains("<dt>Loan purpose</dt><dd>Purchase</dd>"))
        (shadowOf(web).getJavascriptInterface("webkit") as LO1003WebBridge).borrowerInformationUpdated(Regex("stringify\\((.*)\\)\\)").find(html)!!.groupValues[1])
        waitFor { "Bea Borrower" in Start.shown(screen) }
        Start.tap(screen, "MoreVert")
        waitFor { "bea.borrower@example.com" in Start.shown(screen) }
        assertTrue(Start.shown(screen).toString(), "bea.borrower@example.com" in Start.shown(screen))

        val embedded = Intent(ApplicationProvider.getApplicationContext(), EmbeddedLoanAppActivity::class.java)
            .putExtra("abstract_loan_id", LoanKey(LoanType.LOAN_APP, "app-501"))
            .putExtra("IS_LOAN_APP_DETAILS", false).putExtra("ROUTE_USER_FORWARD", false)
        val app = Start.follow(Robolectric.buildActivity(EmbeddedLoanAppActivity::class.java, embedded).setup().get())
        val page = webView(app)
        waitFor { shadowOf(page).lastLoadedUrl != null } // the loan app comes on the IO scheduler
        assertTrue(shadowOf(page).lastLoadedUrl, shadowOf(page).lastLoadedUrl.orEmpty().startsWith("http://localhost:3000/loan_apps/app-501/edit?"))
        assertTrue(html(shadowOf(page).lastLoadedUrl).contains("<dt>Loan purpose</dt><dd>Purchase</dd>")) // the stand-in serves its answers

        // a new application: Lena may create them (data.json), from her pipeline's menu
        signIn("lena.lender@example.com", "L3nderLena!")
        val dashboard = fromStart()
        Start.tap(dashboard, "Loans")
        val list = Start.follow(dashboard)
        Start.tap(list, "navigationButton")
        Start.tap(list, "New Loan Application")
        val form = Start.follow(list)
        assertEquals(NewApplicationActivity::class.java, form.javaClass)
        Start.type(form, "First name", "Nia")
        Start.type(form, "Last name", "Newman")
        Start.type(form, "Email", "nia.newman@example.com")
        Start.tap(form, "Create application")
        val created = Start.follow(form)
        assertEquals(EmbeddedLoanAppActivity::class.java, created.javaClass)
        waitFor { shadowOf(webView(created)).lastLoadedUrl != null } // its page, the new application's, is served
        assertTrue(html(shadowOf(webView(created)).lastLoadedUrl).contains("<dt>First name</dt><dd></dd>"))
        assertTrue(standIn.store.collection("user_loan_apps")!!.any { it["email"] == "nia.newman@example.com" && it["last_name"] == "Newman" })
        // opened again, her pipeline's loan apps list it under its borrower's name beside Bea's, and a search by that name finds it alone
        val again = fromStart()
        Start.tap(again, "Loans")
        val apps = Start.follow(again)
        Start.tap(apps, "Loan apps")
        waitFor { "Nia Newman" in Start.shown(apps) }
        assertTrue(Start.shown(apps).toString(), Start.shown(apps).containsAll(listOf("Nia Newman", "Bea & Ben Borrower")))
        Start.type(apps, "snSearchTextView", "Newman")
        Thread.sleep(500) // the search waits for typing to pause
        waitFor { "Bea & Ben Borrower" !in Start.shown(apps) }
        assertTrue(Start.shown(apps).toString(), "Nia Newman" in Start.shown(apps) && "Bea & Ben Borrower" !in Start.shown(apps))

        // with the mobile 1003 on (Wes, data.json), a new application opens in the web 1003 on the stand-in's page, under his profile
        signIn("wes.web@example.com", "W3bOfficer!")
        val wes = fromStart()
        Start.tap(wes, "Loans")
        val wesList = Start.follow(wes)
        Start.tap(wesList, "navigationButton")
        Start.tap(wesList, "New Loan Application")
        val wesForm = Start.follow(wesList)
        Start.type(wesForm, "First name", "Ola")
        Start.type(wesForm, "Last name", "Owens")
        Start.type(wesForm, "Email", "ola.owens@example.com")
        Start.tap(wesForm, "Create application")
        val web1003 = Start.follow(wesForm)
        assertEquals(LO1003WebActivity::class.java, web1003.javaClass)
        assertTrue(shadowOf(webView(web1003)).lastLoadedUrl.orEmpty().startsWith("http://localhost:3000/servicer_loans/sp4/loan_app/"))
    }

    @Test
    fun theEmbeddedLoanAppClosesOnceItsPageSubmits() {
        // the page goes to its submitUrl: the app is fetched again and, for Lena (who has loan app access), its status
        // refreshed, then the screen closes
        signIn("lena.lender@example.com", "L3nderLena!")
        val embedded = Intent(ApplicationProvider.getApplicationContext(), EmbeddedLoanAppActivity::class.java)
            .putExtra("abstract_loan_id", LoanKey(LoanType.LOAN_APP, "app-501"))
            .putExtra("IS_LOAN_APP_DETAILS", false).putExtra("ROUTE_USER_FORWARD", false)
        val app = Start.follow(Robolectric.buildActivity(EmbeddedLoanAppActivity::class.java, embedded).setup().get())
        val page = webView(app)
        waitFor { shadowOf(page).lastLoadedUrl != null }
        val submit = object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse("appscheme://loan_app_submit")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, submit))
        waitFor { app.isFinishing }
        assertTrue(app.isFinishing)
    }
}

package app.sso

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.graphql.R
import app.nexus.settings.SessionPrefs
import com.ralmetia.auth.controllers.HomehubAuthenticationActivity
import com.ralmetia.auth.controllers.HomehubRalmeTiaMain
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.auth.controllers.SSOActivity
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
import start.awaitSignInForm
import start.chooseTabViewLender
import start.next
import start.nextController

/**
 * Job 3, SSO: in the tab view, a user of a lender that signs in through its provider (data.json's
 * LENASSO) is offered it; its action opens the SSO screen, which loads the provider's login page for the app's group; the provider (a third-party sign-in service,
 * here a session that the stand-in opens for the borrower) ends on an sn-token:// URL, which the
 * screen's own WebViewClient exchanges for the app's session before it starts the launcher again.
 */
@RunWith(RobolectricTestRunner::class)
class SsoFromSignInTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theProvidersTokenIsExchangedAndTheLauncherStartsAgain() {
        // in the tab view (the device holds the code of a lender that turns it on), a user of a lender that
        // signs in through its provider is offered that sign-in, whose action opens the SSO screen
        chooseTabViewLender()
        Robolectric.buildActivity(RalmeTiaMain::class.java).setup()
        val tabs = next(HomehubRalmeTiaMain::class.java)
        awaitSignInForm()
        Start.idle()
        Start.type(tabs, "Email", "sam.single@example.com")
        Start.tap(tabs, "Sign in") // the sign-in page's button (the selected tab shows its title too)
        val offer = nextController(HomehubAuthenticationActivity::class.java)
        Start.idle()
        Start.tap(offer.get(), "Continue with single sign-on")
        offer.pause().stop() // the SSO screen covers it
        val sso = next(SSOActivity::class.java)
        assertEquals("http://localhost:3000/sso/login", sso.intent.getStringExtra("SSO_LOGIN"))
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val webView = sso.findViewById<WebView>(R.id.web_view)
        assertEquals("https://localhost:3000/sso/login?group_id=${app.packageName}", shadowOf(webView).lastLoadedUrl)

        val token = standIn.store.signIn(standIn.store.collection("users")!!.first { it["email"] == "sam.single@example.com" })
        val handled = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request("sn-token://$token"))
        val until = System.currentTimeMillis() + 30_000 // the exchange and the sign-in's refresh may take a while in a loaded JVM
        while (!sso.isFinishing && System.currentTimeMillis() < until) Start.idle()

        assertTrue(handled)
        assertTrue(SessionPrefs(app).hasToken())
        // the screens that the sign-in before left open in this JVM may start theirs too (a device's closed app has none)
        val started = generateSequence { shadowOf(sso).nextStartedActivity }.map { it.component!!.className }.toList()
        assertTrue(started.toString(), RalmeTiaMain::class.java.name in started)
        assertTrue(sso.isFinishing)
    }

    @Test
    fun backFromTheSsoScreenTheOfferShowsAgain() {
        // the user opens the provider's sign-in and comes back without signing in: the offer stands again, not a spinner
        chooseTabViewLender()
        Robolectric.buildActivity(RalmeTiaMain::class.java).setup()
        val tabs = next(HomehubRalmeTiaMain::class.java)
        awaitSignInForm()
        Start.idle()
        Start.type(tabs, "Email", "sam.single@example.com")
        Start.tap(tabs, "Sign in")
        val offer = nextController(HomehubAuthenticationActivity::class.java)
        Start.idle()
        Start.tap(offer.get(), "Continue with single sign-on")
        offer.pause().stop()
        val sso = next(SSOActivity::class.java)
        sso.onBackPressedDispatcher.onBackPressed()
        offer.restart().start().resume()
        Start.idle()
        assertTrue(Start.shown(offer.get()).toString(), "Continue with single sign-on" in Start.shown(offer.get()))
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}

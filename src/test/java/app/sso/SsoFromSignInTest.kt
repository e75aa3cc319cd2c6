package app.sso

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.graphql.R
import app.nexus.settings.SessionPrefs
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
import start.pointAtStandIn

/**
 * Job 3, SSO: the SSO screen opens with the extras that the sign-in form's SSO action passes and
 * loads the provider's login page for the app's group; the provider (a third-party sign-in service,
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
        pointAtStandIn()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(app, SSOActivity::class.java)
            .putExtra("SSO_ENABLED", true)
            .putExtra("SSO_LOGIN", "http://localhost:3000/sso/login")
            .putExtra("SSO_REDIRECT", "http://localhost:3000/sso/consume")
        val sso = Robolectric.buildActivity(SSOActivity::class.java, intent).setup().get()
        val webView = sso.findViewById<WebView>(R.id.web_view)
        assertEquals("https://localhost:3000/sso/login?group_id=${app.packageName}", shadowOf(webView).lastLoadedUrl)

        val token = standIn.store.signIn(standIn.store.user("bea.borrower@example.com", "Borrow3r!")!!)
        val handled = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request("sn-token://$token"))
        Start.idle()

        assertTrue(handled)
        assertTrue(SessionPrefs(app).hasToken())
        assertEquals(RalmeTiaMain::class.java.name, shadowOf(sso).nextStartedActivity.component!!.className)
        assertTrue(sso.isFinishing)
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

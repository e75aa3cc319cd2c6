package com.ralmetia.loDashboard

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthenticationAttempt
import app.config.keys.StringPreference
import app.nexus.settings.AppPrefs
import app.session2.SessionManager
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.controllers.RalmeTiaMain
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.time.Duration

/**
 * Job 10, the loan officer's dashboard: the loan officer of stubs/server/data.json signs in (through
 * SessionManager: his password is too weak for the sign-in form's own check), the session's settings
 * let DeepLinkRouter pick his dashboard, and the dashboard shows his analytics from the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LODashboardFromStartTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val standIn = StandInServer().start(3000)
    private val component = GlobalApplication.component()

    @After
    fun stop() = standIn.shutdown()

    private fun settle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    private fun texts(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }

    private fun texts(view: View): List<String> = when (view) {
        is RootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theLoanOfficerSignsInAndTheLauncherOpensHisDashboard() {
        AppPrefs(app).putString(StringPreference.ENV, "local")
        // the launcher opens signed out, and sets up the app's session handlers
        Robolectric.buildActivity(RalmeTiaMain::class.java).setup()
        settle()
        val sessions = component.get<SessionManager>()
        sessions.submitAuthenticationAttempt(AuthenticationAttempt(values = mutableMapOf("email" to "leo.officer@example.com", "password" to "0fficerLeo1")))
        runBlocking { withTimeout(5000) { sessions.currentSession.filterNotNull().first() } }
        settle()

        val main = Robolectric.buildActivity(RalmeTiaMain::class.java).setup().get()
        settle()
        val home = shadowOf(main).nextStartedActivity
        assertEquals(LODashboardActivity::class.java.name, home.component!!.className)

        val dashboard = Robolectric.buildActivity(LODashboardActivity::class.java, home).setup().get()
        settle()
        val shown = texts(dashboard.window.decorView)
        // data.json: the servicer profile's recent_app_shares, 4 with a change of 33 %
        val appShares = shown.indexOfFirst { it.replace('\n', ' ') == "App shares" }
        assertEquals(shown.toString(), listOf("4", "+33"), shown.subList(maxOf(0, appShares - 2), maxOf(0, appShares)))
    }
}

package start

import android.app.Activity
import android.app.Application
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
import org.robolectric.Robolectric
import org.robolectric.Shadows

/** The jobs' tests begin here: the app pointed at the stand-in (env local, which the test starts on port 3000). */
fun pointAtStandIn() {
    noBrowser()
    AppPrefs(ApplicationProvider.getApplicationContext()).putString(StringPreference.ENV, "local")
}

/**
 * The JVM has no browser: binding Chrome's custom-tabs service fails, as on a device without it
 * (Robolectric would otherwise connect it with no component name, which the app's connection
 * does not take).
 */
fun noBrowser() = Shadows.shadowOf(ApplicationProvider.getApplicationContext<Application>())
    .declareActionUnbindable("android.support.customtabs.action.CustomTabsService")

/**
 * Signs a user of stubs/server/data.json in through the app's SessionManager, after the launcher has
 * set up the session's handlers, and waits for the session.
 */
fun signIn(email: String, password: String) {
    pointAtStandIn()
    Start.follow(Robolectric.buildActivity(RalmeTiaMain::class.java).setup().get())
    val sessions = GlobalApplication.component().get<SessionManager>()
    sessions.submitAuthenticationAttempt(AuthenticationAttempt(values = mutableMapOf("email" to email, "password" to password)))
    runBlocking { withTimeout(5000) { sessions.currentSession.filterNotNull().first() } }
    Start.idle()
}

/** Starts the launcher as the app does, follows the screens it starts and returns the last. */
fun fromStart(): Activity = Start.follow(Robolectric.buildActivity(RalmeTiaMain::class.java).setup().get())

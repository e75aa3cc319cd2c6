package start

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.browser.customtabs.CustomTabsService
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthenticationAttempt
import app.config.keys.StringPreference
import app.experts.ProfileViewModel
import app.nexus.settings.AppPrefs
import app.nexus.settings.SettingsSyncer
import app.session2.SessionManager
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.chat.utils.ChatServiceProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import org.robolectric.Robolectric
import org.robolectric.Shadows

/** The jobs' tests begin here: the app pointed at the stand-in (env local, which the test starts on port 3000). */
fun pointAtStandIn() {
    // as a new process: no chat socket left by an earlier test (an object's, on that test's session and server)
    ChatServiceProvider.disconnect()
    AppPrefs(ApplicationProvider.getApplicationContext()).putString(StringPreference.ENV, "local")
    browserStandIn()
}

/**
 * The device's browser, which holds the Custom Tabs service that the app binds (app.util.bindCustomTabService):
 * the bind reaches the browser's service, as on a phone with Chrome (Robolectric would connect no
 * component); the tabs that the app opens are intents to the browser, which Start.follow does not follow.
 */
fun browserStandIn() {
    Shadows.shadowOf(ApplicationProvider.getApplicationContext<Application>()).setComponentNameAndServiceForBindServiceForIntent(
        Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage("com.android.chrome"),
        ComponentName("com.android.chrome", "org.chromium.chrome.browser.customtabs.CustomTabsConnectionService"), Binder())
}

/**
 * Signs a user of stubs/server/data.json in through the app's SessionManager, after the launcher has
 * set up the session's handlers, and waits for the session (and the refresh that its sign-in runs) and
 * for the user's settings, which the next start routes by.
 */
fun signIn(email: String, password: String) {
    pointAtStandIn()
    val launcher = Robolectric.buildActivity(RalmeTiaMain::class.java).setup()
    val main = launcher.get()
    Start.follow(main)
    val sessions = GlobalApplication.component().get<SessionManager>()
    // the attempt that carries the session, published once its sign-in has run the session's refresh (the
    // launcher above has already published the auth flow's first state); the main looper runs meanwhile, as
    // the refresh hands parts of its work to it
    val signedIn = GlobalScope.launch(Dispatchers.IO) { sessions.currentSession.first { it?.session?.isValid() == true } }
    sessions.submitAuthenticationAttempt(AuthenticationAttempt(values = mutableMapOf("email" to email, "password" to password)))
    val until = System.currentTimeMillis() + 80000
    while (!signedIn.isCompleted && System.currentTimeMillis() < until) {
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    signedIn.cancel()
    // the settings that the launcher routes by (SettingsSyncer's, e.g. lo_dashboard_refresh_enabled): the launcher's
    // own load of them, begun before the sign-in, is waited out, then the signed-in user's are stored as the sign-in's
    // refresh stores them (a user signed in over another's session gets no refresh), so the next start routes by hers
    val launcherLoad = ViewModelProvider(main)[ProfileViewModel::class.java].coroutineContext.job
    val settings = GlobalScope.launch(Dispatchers.IO) {
        launcherLoad.children.forEach { it.join() }
        runCatching { GlobalApplication.component().get<SettingsSyncer>().refreshSettings() }
    }
    waitFor(80) { settings.isCompleted }
    settings.cancel()
    Start.idle()
    // the app is then closed, as the test opens it afresh (fromStart) or at a screen: the sign-in's launcher, whose own
    // route may still be on its way (to a home picked before the settings came), starts nothing more, and what it
    // started is dropped (Robolectric keeps one list of started screens for the whole app, which Start.follow reads)
    launcher.pause().stop().destroy()
    val app = Shadows.shadowOf(ApplicationProvider.getApplicationContext<Application>())
    while (app.nextStartedActivity != null) Unit
}

/**
 * Waits, as a user waits for a screen to settle, until [done] holds or [seconds] of real time have passed (the
 * app's loads run on other threads, which a busy machine slows), idling the app's looper meanwhile.
 */
fun waitFor(seconds: Int = 30, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + seconds * 1000L
    while (!done() && System.currentTimeMillis() < deadline) Start.idle()
}

/** The buttons that show with no word on them, by their ids' names (a finger finds nothing to read on them). */
fun blankButtons(view: View): List<String> = when (view) {
    is Button -> if (view.isShown && view.text.isBlank()) listOf(runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.toString())) else emptyList()
    is ViewGroup -> (0 until view.childCount).flatMap { blankButtons(view.getChildAt(it)) }
    else -> emptyList()
}

/** Starts the launcher as the app does, follows the screens it starts and returns the last. */
fun fromStart(): Activity = Start.follow(Robolectric.buildActivity(RalmeTiaMain::class.java).setup().get())

/**
 * The device comes to hold the code of a lender whose settings turn the tab view on, as the app's own
 * route keeps it: Nora, who has no loan officer, signs in and picks Lena (LENA200) on "Choose your loan
 * officer". The launcher's next start asks the lender's settings with that code and opens the tab view
 * (the tests then take the screens that the launcher starts with [next]).
 */
fun chooseTabViewLender() {
    pointAtStandIn()
    val main = fromStart()
    Start.tap(main, "Sign in")
    val form = Start.follow(main)
    Start.type(form, "Email", "nora.newcomer@example.com")
    Start.type(form, "Password", "N3wcomer!")
    Start.tap(form, "authPrimaryButton")
    val chooser = Start.follow(form)
    Start.type(chooser, "codeInput", "lena")
    Start.idle()
    Start.tap(chooser, "Lena Lender")
    Start.idle()
    val app = Shadows.shadowOf(ApplicationProvider.getApplicationContext<Application>())
    while (app.nextStartedActivity != null) Unit // the sign-in goes on to the terms, which she leaves
}

/** Waits, as a user waits for the tab view's form, until the launcher's fresh start of the auth flow is answered. */
fun awaitSignInForm() {
    val sessions = GlobalApplication.component().get<SessionManager>()
    val until = System.currentTimeMillis() + 30_000
    while (sessions.currentSession.value?.currentState != "auth_sign_in" && System.currentTimeMillis() < until) Start.idle()
}

/** The next activity of [cls] that the app starts, set up (waiting for it; what the screens still open start meanwhile is passed over). */
fun <T : Activity> next(cls: Class<T>): T = nextController(cls).get()

fun <T : Activity> nextController(cls: Class<T>): org.robolectric.android.controller.ActivityController<T> {
    val app = Shadows.shadowOf(ApplicationProvider.getApplicationContext<Application>())
    val until = System.currentTimeMillis() + 30_000 // the stand-in's answers may take a while in a loaded JVM
    while (System.currentTimeMillis() < until) {
        while (true) {
            val intent = app.nextStartedActivity ?: break
            if (intent.component?.className == cls.name) return Robolectric.buildActivity(cls, intent).setup()
        }
        Start.idle()
    }
    throw AssertionError("${cls.name} was not started")
}

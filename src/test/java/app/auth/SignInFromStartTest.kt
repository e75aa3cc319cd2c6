package app.auth

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.R
import app.config.keys.StringPreference
import app.nexus.settings.AppPrefs
import app.nexus.settings.SessionPrefs
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import android.content.Intent
import android.net.Uri
import com.ralmetia.auth.controllers.AuthenticationMainActivity
import com.ralmetia.auth.controllers.DynamicLinkActivity
import app.session2.SessionManager
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.controllers.EmailVerificationActivity
import com.ralmetia.auth.controllers.HomehubRalmeTiaMain
import com.ralmetia.auth.controllers.RalmeTiaMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import start.Start
import start.awaitSignInForm
import start.blankButtons
import start.chooseTabViewLender
import start.fromStart
import start.next
import start.pointAtStandIn
import start.waitFor

/** Job 1, sign-in: from the launcher to a stored session, on the servers' stand-in (stubs/server). */
@RunWith(RobolectricTestRunner::class)
class SignInFromStartTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    private fun fields(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { fields(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The launcher's start state offers sign-in; its form is filled and sent. */
    private fun signIn(email: String, password: String): Activity {
        AppPrefs(app).putString(StringPreference.ENV, "local")
        val main = Robolectric.buildActivity(RalmeTiaMain::class.java).setup().get()
        // on a busy machine the start state and the form come later
        waitFor { main.findViewById<View>(R.id.primaryButton).hasOnClickListeners() }
        while (shadowOf(main).nextStartedActivity != null) Unit // what the screens of an earlier sign-in started
        main.findViewById<View>(R.id.primaryButton).performClick()
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val next = shadowOf(main).nextStartedActivity
        assertEquals(AuthenticationMainActivity::class.java.name, next.component!!.className)
        val auth = Robolectric.buildActivity(AuthenticationMainActivity::class.java, next).setup().get()
        Start.idle()
        val (emailField, passwordField) = fields(auth.window.decorView)
        emailField.setText(email)
        passwordField.setText(password)
        auth.findViewById<View>(R.id.authPrimaryButton).performClick()
        Start.idle()
        return auth
    }

    @Test
    fun aUserOfTheServerSignsInAndTheLauncherStartsAgain() {
        // the start also offers registration: a taken email is refused; a new one, a name and a
        // password add the user to the stand-in's store, and she waits for her email's link
        AppPrefs(app).putString(StringPreference.ENV, "local")
        val start = Robolectric.buildActivity(RalmeTiaMain::class.java).setup()
        waitFor { start.get().findViewById<View>(R.id.secondaryButton).hasOnClickListeners() }
        assertTrue(Start.shown(start.get()).toString(), Start.shown(start.get()).containsAll(listOf("Sign in", "Create an account")))
        Start.tap(start.get(), "Create an account")
        waitFor { shadowOf(start.get()).peekNextStartedActivity() != null }
        val form = Robolectric.buildActivity(AuthenticationMainActivity::class.java, shadowOf(start.get()).nextStartedActivity).setup()
        Start.idle()
        Start.type(form.get(), "Email", "bea.borrower@example.com")
        Start.tap(form.get(), "Continue")
        waitFor { form.get().findViewById<TextView>(R.id.authError).text.toString() == "An account with this email already exists." }
        assertEquals("An account with this email already exists.", form.get().findViewById<TextView>(R.id.authError).text.toString())
        Start.type(form.get(), "Email", "rae.register@example.com")
        Start.tap(form.get(), "Continue")
        Start.idle()
        Start.type(form.get(), "Full name", "Rae Register")
        Start.type(form.get(), "Password", "Regist3r!")
        Start.type(form.get(), "Confirm password", "Regist3r!")
        Start.tap(form.get(), "Create account")
        waitFor { shadowOf(form.get()).peekNextStartedActivity() != null }
        val verify = Robolectric.buildActivity(EmailVerificationActivity::class.java, shadowOf(form.get()).nextStartedActivity).setup()
        waitFor { Start.shown(verify.get()).any { "rae.register@example.com" in it } }
        assertTrue(Start.shown(verify.get()).toString(), Start.shown(verify.get()).any { "rae.register@example.com" in it })
        val rae = standIn.store.collection("users")!!.first { it["email"] == "rae.register@example.com" }
        assertEquals(listOf("Rae", "Register", false), listOf(rae["name"], rae["lastName"], rae["email_verified"]))
        listOf(verify, form, start).forEach { it.pause().stop().destroy() }
        while (shadowOf(start.get()).nextStartedActivity != null) Unit
        // she signs in with her password: the flow goes on to wait for the link
        val sessions = GlobalApplication.component().get<SessionManager>()
        sessions.submitAuthenticationAttempt(AuthenticationAttempt(values = mutableMapOf("email" to "rae.register@example.com", "password" to "Regist3r!")))
        waitFor { sessions.currentSession.value?.currentState == "post_auth_waiting_for_email_verification" }
        assertEquals("post_auth_waiting_for_email_verification", sessions.currentSession.value?.currentState)
        assertFalse(SessionPrefs(app).hasToken())

        val auth = signIn("bea.borrower@example.com", "Borrow3r!")
        assertTrue(SessionPrefs(app).hasToken())
        waitFor { shadowOf(auth).peekNextStartedActivity() != null } // the user's settings load first
        val again = shadowOf(auth).nextStartedActivity
        assertEquals(RalmeTiaMain::class.java.name, again.component!!.className)
        // signed in, the launcher routes the borrower to the home screen that DeepLinkRouter picks
        val main = Robolectric.buildActivity(RalmeTiaMain::class.java, again).setup().get()
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(ActivityFeedActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // it binds no action, so its splash shows no button (they stand in the body that bindTo fades in)
        waitFor(10) { blankButtons(main.window.decorView).isEmpty() }
        assertEquals(emptyList<String>(), blankButtons(main.window.decorView))
    }

    @Test
    fun aWrongPasswordStaysOnTheFormWithTheServersErrorAndAWeakOneIsNotSent() {
        var auth = signIn("bea.borrower@example.com", "Wrong-Passw0rd")
        assertFalse(SessionPrefs(app).hasToken())
        assertEquals("Invalid email or password.", auth.findViewById<TextView>(R.id.authError).text.toString())

        auth = signIn("bea.borrower@example.com", "guess")
        assertEquals(View.GONE, auth.findViewById<TextView>(R.id.authError).visibility) // the form is not sent
        val layout = fields(auth.window.decorView)[1].parent.parent as com.google.android.material.textfield.TextInputLayout
        assertEquals(app.getString(R.string.onboarding_validations_password), layout.error.toString())
    }

    /** An activation-code link (a VIEW of the app's host) reaches DynamicLinkActivity, which hands it to the launcher. */
    @Test
    fun anActivationLinkOpensTheAppThroughDynamicLinkActivity() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.lenderhub.example/join?sac=LEO100"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // a link right after a typed sign-in: the form, finished behind the link's screens, is destroyed as on a phone
        pointAtStandIn()
        val start = fromStart()
        Start.tap(start, "Sign in")
        val form = Start.follow(start)
        Start.type(form, "Email", "bea.borrower@example.com")
        Start.type(form, "Password", "Borrow3r!")
        Start.tap(form, "authPrimaryButton")
        val shown = Start.follow(Robolectric.buildActivity(DynamicLinkActivity::class.java, link).setup().get())
        waitFor { form.isFinishing }
        Start.follow(shown)
        assertTrue(form.isDestroyed)
        val found = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(DynamicLinkActivity::class.java.name, found.name)
        val dynamic = Robolectric.buildActivity(DynamicLinkActivity::class.java, link).setup().get()
        val main = shadowOf(dynamic).nextStartedActivity
        assertEquals(RalmeTiaMain::class.java.name, main.component!!.className)
        assertEquals(link.data, main.data)
    }

    /**
     * With the code of a lender whose settings turn the tab view on (chosen as [chooseTabViewLender] does), an
     * activation link opens the tab view, which keeps the link's code; a user who signs up there is that lender's.
     */
    @Test
    fun inTheTabViewAnActivationLinkKeepsItsLendersCodeAndASignUpTakesIt() {
        chooseTabViewLender()
        assertEquals("LENA200", AppPrefs(app).getString(StringPreference.ACTIVATION_CODE))
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.lenderhub.example/join?sac=LENASSO"))
        Robolectric.buildActivity(DynamicLinkActivity::class.java, link).setup()
        next(RalmeTiaMain::class.java)
        next(HomehubRalmeTiaMain::class.java)
        awaitSignInForm()
        waitFor { AppPrefs(app).getString(StringPreference.ACTIVATION_CODE) == "LENASSO" }
        assertEquals("LENASSO", AppPrefs(app).getString(StringPreference.ACTIVATION_CODE))
        // the sign-up tab's steps: the email, then a name and a password
        val sessions = GlobalApplication.component().get<SessionManager>()
        sessions.submitAuthenticationAttempt(AuthenticationAttempt(values = mutableMapOf("email" to "sol.signup@example.com", "action" to "check_email")))
        waitFor { sessions.currentSession.value?.currentState == "new_input_password" }
        sessions.submitAuthenticationAttempt(AuthenticationAttempt(values = mutableMapOf("email" to "sol.signup@example.com", "action" to "create_account",
            "name" to "Sol Signup", "new_password" to "S1gnUp!now", "confirm_new_password" to "S1gnUp!now")))
        waitFor { sessions.currentSession.value?.currentState == "post_auth_waiting_for_email_verification" }
        assertEquals("post_auth_waiting_for_email_verification", sessions.currentSession.value?.currentState)
        assertEquals("LENASSO", standIn.store.collection("users")!!.first { it["email"] == "sol.signup@example.com" }["activation_code"])
    }
}

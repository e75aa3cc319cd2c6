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
        Start.idle()
        main.findViewById<View>(R.id.primaryButton).performClick()
        Start.idle()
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
        val auth = signIn("bea.borrower@example.com", "Borrow3r!")
        assertTrue(SessionPrefs(app).hasToken())
        repeat(5) { if (shadowOf(auth).peekNextStartedActivity() == null) Start.idle() } // the user's settings load first
        val again = shadowOf(auth).nextStartedActivity
        assertEquals(RalmeTiaMain::class.java.name, again.component!!.className)
        // signed in, the launcher routes the borrower to the home screen that DeepLinkRouter picks
        val main = Robolectric.buildActivity(RalmeTiaMain::class.java, again).setup().get()
        Start.idle()
        assertEquals(ActivityFeedActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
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
        val found = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(DynamicLinkActivity::class.java.name, found.name)
        val dynamic = Robolectric.buildActivity(DynamicLinkActivity::class.java, link).setup().get()
        val main = shadowOf(dynamic).nextStartedActivity
        assertEquals(RalmeTiaMain::class.java.name, main.component!!.className)
        assertEquals(link.data, main.data)
    }
}

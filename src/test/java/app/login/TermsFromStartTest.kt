package app.login

import androidx.test.core.app.ApplicationProvider
import app.nexus.settings.SessionPrefs
import android.content.Intent
import android.net.Uri
import com.ralmetia.auth.controllers.DynamicLinkActivity
import app.session2.SessionManager
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.controllers.AuthenticationMainActivity
import com.ralmetia.auth.controllers.CombinedTermsAndConditionsActivity
import com.ralmetia.auth.controllers.EmailVerificationActivity
import com.ralmetia.auth.controllers.HomehubRalmeTiaMain
import com.ralmetia.auth.controllers.RalmeTiaMain
import org.robolectric.Robolectric
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import start.Start
import start.chooseTabViewLender
import start.fromStart
import start.next
import start.pointAtStandIn
import start.waitFor

/**
 * Job 4, email verification and the terms. A user of stubs/server/data.json whose email is not
 * verified signs in and waits on the verification screen for her email's link; the link, opened
 * through DynamicLinkActivity in the tab view (whose launcher hands it to DeepLinkRouter), is sent to
 * the stand-in: an expired one is refused with its error, a valid one verifies her and signs her in. The terms: a user of
 * stubs/server/data.json who has not accepted the terms signs in from
 * the launcher; the sign-in form opens the terms screen, where she turns on the agreement and
 * accepts; the stand-in records her consent, signs her in, and the screen goes on to the sign-in flow.
 */
@RunWith(RobolectricTestRunner::class)
class TermsFromStartTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theUserAcceptsTheTermsAndHerConsentIsRecorded() {
        pointAtStandIn()
        // email verification: Vera signs in and waits for her email's link
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val start = Robolectric.buildActivity(RalmeTiaMain::class.java).setup()
        Start.idle()
        Start.tap(start.get(), "Sign in")
        Start.idle()
        val signIn = Robolectric.buildActivity(AuthenticationMainActivity::class.java, started(start.get(), AuthenticationMainActivity::class.java)).setup()
        Start.idle()
        Start.type(signIn.get(), "Email", "vera.verify@example.com")
        Start.type(signIn.get(), "Password", "Ver1fyMe!")
        Start.tap(signIn.get(), "authPrimaryButton")
        Start.idle()
        val verify = Robolectric.buildActivity(EmailVerificationActivity::class.java, started(start.get(), EmailVerificationActivity::class.java)).setup()
        waitFor { Start.shown(verify.get()).any { "vera.verify@example.com" in it } }
        assertTrue(Start.shown(verify.get()).toString(), Start.shown(verify.get()).any { "vera.verify@example.com" in it })
        val sessions = GlobalApplication.component().get<SessionManager>()
        listOf(verify, signIn, start).forEach { it.pause().stop().destroy() }
        while (shadowOf(start.get()).nextStartedActivity != null) Unit
        sessions.clearSession()

        // the terms
        val main = fromStart()
        Start.tap(main, "Sign in")
        val form = Start.follow(main)
        Start.type(form, "Email", "tess.terms@example.com")
        Start.type(form, "Password", "Terms4gree!")
        Start.tap(form, "authPrimaryButton")
        val terms = Start.follow(form) as CombinedTermsAndConditionsActivity
        assertTrue(Start.shown(terms).toString(), Start.shown(terms).containsAll(listOf("Terms And Conditions", "Accept and continue")))
        assertFalse(SessionPrefs(ApplicationProvider.getApplicationContext()).hasToken())

        Start.tap(terms, "I agree to the Terms of Use.") // the agreement's text: the switch beside it
        Start.idle()
        Start.tap(terms, "Accept and continue")
        Start.idle()

        val consent = standIn.store.collection("user_consent_records")!!.first { it["user_id"] == "102" && it["consent_type"] == 1 }
        assertEquals(true, consent["value"])
        assertTrue(SessionPrefs(ApplicationProvider.getApplicationContext()).hasToken())
        waitFor { shadowOf(terms).peekNextStartedActivity() != null }
        assertEquals(AuthenticationMainActivity::class.java.name, shadowOf(terms).nextStartedActivity.component!!.className)
    }

    /**
     * Vera's email links in the tab view (the device holds the code of a lender that turns it on), as
     * DynamicLinkActivity opens them: an expired one is refused with its error, a valid one verifies her and signs her in.
     */
    @Test
    fun inTheTabViewAnExpiredEmailLinkIsRefusedAndAValidOneVerifiesAndSignsIn() {
        chooseTabViewLender()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        fun open(token: String): HomehubRalmeTiaMain {
            Robolectric.buildActivity(DynamicLinkActivity::class.java,
                Intent(Intent.ACTION_VIEW, Uri.parse("https://app.lenderhub.example/verify?email_token=$token"))).setup()
            next(RalmeTiaMain::class.java)
            return next(HomehubRalmeTiaMain::class.java)
        }
        val form = open("vera-link-1") // the sign-in page shows the link's error (the launcher's fresh start of the flow doesn't overtake it)
        waitFor { "This link is invalid or has expired." in Start.shown(form) }
        assertTrue(Start.shown(form).toString(), "This link is invalid or has expired." in Start.shown(form))
        assertFalse(SessionPrefs(app).hasToken())
        open("vera-link-2")
        waitFor { SessionPrefs(app).hasToken() }
        assertTrue(SessionPrefs(app).hasToken())
        assertEquals(true, standIn.store.collection("users")!!.first { it["email"] == "vera.verify@example.com" }["email_verified"])
    }

    /** The next activity started of the class (the screens still open start others too, which are passed over). */
    private fun started(activity: android.app.Activity, cls: Class<*>): android.content.Intent {
        while (true) {
            val next = shadowOf(activity).nextStartedActivity ?: throw AssertionError("${cls.name} was not started")
            if (next.component?.className == cls.name) return next
        }
    }
}

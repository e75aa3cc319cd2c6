package app.login

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.nexus.settings.SessionPrefs
import com.ralmetia.auth.controllers.AuthenticationMainActivity
import com.ralmetia.auth.controllers.CombinedTermsAndConditionsActivity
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
import start.fromStart
import start.pointAtStandIn

/**
 * Job 4, the terms: a user of stubs/server/data.json who has not accepted the terms signs in from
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
        val main = fromStart()
        Start.tap(main, "Sign in")
        val form = Start.follow(main)
        Start.type(form, "Email", "tess.terms@example.com")
        Start.type(form, "Password", "Terms4gree!")
        Start.tap(form, "authPrimaryButton")
        val terms = Start.follow(form) as CombinedTermsAndConditionsActivity
        assertTrue(Start.shown(terms).toString(), Start.shown(terms).containsAll(listOf("Terms And Conditions", "Accept and continue")))
        assertFalse(SessionPrefs(ApplicationProvider.getApplicationContext()).hasToken())

        switchOf(terms.window.decorView)()
        Start.idle()
        Start.tap(terms, "Accept and continue")
        Start.idle()

        val consent = standIn.store.collection("user_consent_records")!!.first { it["user_id"] == "102" }
        assertEquals(true, consent["value"])
        assertTrue(SessionPrefs(ApplicationProvider.getApplicationContext()).hasToken())
        assertEquals(AuthenticationMainActivity::class.java.name, shadowOf(terms).nextStartedActivity.component!!.className)
    }

    /** The click of the agreement's switch: the first clickable Compose node that shows no text. */
    private fun switchOf(view: View): () -> Unit {
        if (view is RootForTest) clickWithoutText(view.semanticsOwner.unmergedRootSemanticsNode)?.let { return it }
        if (view is ViewGroup) for (i in 0 until view.childCount) {
            runCatching { return switchOf(view.getChildAt(i)) }
        }
        throw AssertionError("no switch")
    }

    private fun clickWithoutText(node: SemanticsNode): (() -> Unit)? {
        val click = node.config.getOrNull(SemanticsActions.OnClick)?.action
        if (click != null && !showsText(node)) return { click() }
        return node.children.firstNotNullOfOrNull { clickWithoutText(it) }
    }

    private fun showsText(node: SemanticsNode): Boolean =
        node.config.getOrNull(SemanticsProperties.Text) != null || node.children.any { showsText(it) }
}

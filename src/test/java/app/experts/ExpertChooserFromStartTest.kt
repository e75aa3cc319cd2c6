package app.experts

import com.ralmetia.auth.controllers.CombinedTermsAndConditionsActivity
import com.ralmetia.auth.controllers.ExpertChooserActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer
import start.Start
import start.fromStart
import start.pointAtStandIn
import start.waitFor

/**
 * Job 2, choosing a loan officer: a newcomer of stubs/server/data.json with no loan officer signs in
 * from the launcher; the sign-in form opens the chooser, which lists the loan officers; she searches,
 * picks one of data.json's, and the sign-in goes on to its next step (the terms) with
 * his code as her activation code.
 */
@RunWith(RobolectricTestRunner::class)
class ExpertChooserFromStartTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theNewcomerSearchesAndPicksTheLoanOfficer() {
        pointAtStandIn()
        val main = fromStart()
        Start.tap(main, "Sign in")
        val form = Start.follow(main)
        Start.type(form, "Email", "nora.newcomer@example.com")
        Start.type(form, "Password", "N3wcomer!")
        Start.tap(form, "authPrimaryButton")
        val chooser = Start.follow(form) as ExpertChooserActivity
        assertTrue(Start.shown(chooser).toString(), Start.shown(chooser).containsAll(listOf("Choose your loan officer", "Leo Officer")))

        Start.type(chooser, "codeInput", "nobody")
        waitFor { !Start.shown(chooser).contains("Leo Officer") }
        assertFalse(Start.shown(chooser).contains("Leo Officer"))
        Start.type(chooser, "codeInput", "spring")
        waitFor { "Leo Officer" in Start.shown(chooser) }
        assertTrue(Start.shown(chooser).toString(), "Leo Officer" in Start.shown(chooser)) // the search's loan officer, named once
        Start.type(chooser, "codeInput", "madison")
        waitFor { "Max Mentor" in Start.shown(chooser) }
        Start.tap(chooser, "Max Mentor") // Max, whose profile has its code

        assertTrue(Start.follow(chooser) is CombinedTermsAndConditionsActivity)
        assertEquals("MAX300", standIn.store.collection("users")!!.first { it["email"] == "nora.newcomer@example.com" }["activation_code"])
    }
}

package com.ralmetia.contacts.controllers

import org.junit.After
import android.view.View
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.config.keys.PreferenceGroup
import app.contact.GetLinksRequest
import app.nexus.settings.AppPrefs
import app.nexus.settings.SessionPrefs
import com.ralmetia.GlobalApplication
import server.StandInServer
import start.Start
import start.fromStart
import start.signIn
import start.waitFor

/**
 * Job 9, the servicer and partner home: signed in as the partner of stubs/server/data.json (neither
 * loan officer, borrower nor team member, and no activity feed), the launcher starts HomeActivity,
 * which shows its home bar, and no close button in its top bar.
 */
@RunWith(RobolectricTestRunner::class)
class PartnerHomeFromStartTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun thePartnerLandsOnTheHome() {
        signIn("paula.partner@example.com", "Partn3rPaula!")
        val home = fromStart()
        assertTrue(home is HomeActivity)
        // its home bar (her quick links and her loan officer's card: ProfileFromHomeTest, job 29)
        waitFor { Start.shown(home).containsAll(listOf("Home", "Contacts", "Account")) }
        assertTrue(Start.shown(home).toString(), Start.shown(home).containsAll(listOf("Home", "Contacts", "Account")))
        // no close button shows in its top bar: the home binds none
        assertFalse(home.findViewById<View>(app.R.id.closeButton).isShown)
    }

    @Test
    fun herQuickLinksFromTheServerAreMarkedFresh() {
        signIn("paula.partner@example.com", "Partn3rPaula!")
        val home = fromStart()
        // her quick links came from the server, so the time of that fetch is stored for them
        waitFor { "Book a showing" in Start.shown(home) }
        val request = GetLinksRequest(GlobalApplication.component().get<SessionPrefs>().contactRef)
        assertNotNull(GlobalApplication.component().get<AppPrefs>().getPrefixed(PreferenceGroup.LAST_LINKS_UPDATE, request.hashCode().toString()))
    }
}

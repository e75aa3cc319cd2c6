package com.ralmetia.contacts.controllers

import org.junit.After
import android.view.View
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
}

package com.ralmetia.contacts.controllers

import org.junit.After
import org.junit.Assert.assertEquals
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
 * Job 27, contacts: the loan officer of stubs/server/data.json opens Contacts from his dashboard's
 * home bar; with partners enabled and a CRM without contacts of its own (MOCK_VENDOR) his tabs are partners, app
 * users and prospects, and each tab's title carries the count of its list once loaded (the stand-in's partner, app
 * user and prospect), and the CRM sync card reads his last sync, then syncs again.
 */
@RunWith(RobolectricTestRunner::class)
class ContactsFromStartTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theLoanOfficerOpensContactsFromTheHomeBar() {
        signIn("leo.officer@example.com", "0fficerLeo1")
        val home = fromStart()
        Start.tap(home, "Contacts")
        val contacts = Start.follow(home)
        Start.idle()
        println("CONTACTS " + Start.shown(contacts))
        assertEquals(TabbedContactsActivity::class.java, contacts.javaClass)
        val shown = Start.shown(contacts)
        // data.json's contacts: each tab counts its list (a tab of one drops its title's plural "s")
        assertTrue(shown.toString(), listOf("Partner", "App User", "Prospect").all { tab -> shown.any { it.matches(Regex("${tab}s? \\([1-9][0-9]*\\)")) } })
        // his CRM (data.json: hermes_setting): the sync card reads his last sync from the stand-in; "Sync now" stores a
        // request, which syncs, then is synced
        waitFor { "Synced" in Start.shown(contacts) }
        Start.tap(contacts, "Sync now")
        waitFor { "Syncing with Mock Vendor…" in Start.shown(contacts) }
        waitFor { "Synced" in Start.shown(contacts) }
        assertTrue(Start.shown(contacts).toString(), "Synced" in Start.shown(contacts))
        assertEquals(listOf("SYNCED", "SYNCED"), standIn.store.collection("hermes_sync_requests")!!.map { it["state"] })
        // a search with no match says so in words, and offers to share the app
        Start.type(contacts, "messageInput", "Quimby")
        waitFor { "No contacts found" in Start.shown(contacts) }
        assertTrue(Start.shown(contacts).toString(), Start.shown(contacts).containsAll(listOf("No contacts found", "Try another name, email or phone number.", "Share the app")))
    }
}

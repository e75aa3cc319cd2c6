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
 * home bar; with partners enabled and no CRM his tabs are partners, app users and prospects, and
 * each tab's title carries the count of its list once loaded (the stand-in's partner, app user and prospect),
 * and no CRM sync card shows.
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
        // no CRM: the CRM sync card is hidden
        assertTrue(shown.toString(), "Synced" !in shown && "Sync now" !in shown)
        // a search with no match says so in words, and offers to share the app
        Start.type(contacts, "messageInput", "Quimby")
        waitFor { "No contacts found" in Start.shown(contacts) }
        assertTrue(Start.shown(contacts).toString(), Start.shown(contacts).containsAll(listOf("No contacts found", "Try another name, email or phone number.", "Share the app")))
    }
}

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
 * Job 28, the contact page: the loan officer opens Contacts from his home bar and taps his app user
 * Bea (stubs/server/data.json); the list opens her contact page (ContactPageActivity, its
 * contactGraph and PartnerNavGraph), which shows her name, phone and email and her loan officer; his
 * prospects' tab shows when each prospect was added, and a prospect's page resends her invitation.
 */
@RunWith(RobolectricTestRunner::class)
class ContactPageFromContactsTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theLoanOfficerOpensAContactsPage() {
        signIn("leo.officer@example.com", "0fficerLeo1")
        val home = fromStart()
        Start.tap(home, "Contacts")
        val contacts = Start.follow(home)
        Start.idle()
        Start.tap(contacts, "Bea")
        val page = Start.follow(contacts)
        waitFor { Start.shown(page).containsAll(listOf("Bea Borrower", "(201) 555-0101", "bea.borrower@example.com", "Leo Officer")) }
        assertEquals(ContactPageActivity::class.java, page.javaClass)
        val shown = Start.shown(page)
        assertTrue(shown.toString(), shown.containsAll(listOf("Bea Borrower", "(201) 555-0101", "bea.borrower@example.com", "Leo Officer")))
        // her loan officer's row opens his page: its quick links and state licenses are his of the stand-in (GetServicerData)
        Start.tap(page, "Leo Officer")
        waitFor { "State licenses" in Start.shown(page) }
        Start.tap(page, "Quick links")
        waitFor { "Apply online" in Start.shown(page) }
        assertTrue(Start.shown(page).toString(), Start.shown(page).containsAll(listOf("Apply online", "Verify your assets")))
        Start.back(page)
        Start.tap(page, "State licenses")
        waitFor { "IL-1234567" in Start.shown(page) }
        assertTrue(Start.shown(page).toString(), Start.shown(page).containsAll(listOf("IL-1234567", "Illinois")))
        // his prospects' tab dates each prospect by when it was added
        Start.tap(contacts, "Prospect (1)")
        waitFor { Start.shown(contacts).any { it.startsWith("Added: ") } }
        assertTrue(Start.shown(contacts).toString(), Start.shown(contacts).any { it.matches(Regex("Added: .*2024.*|Added: .*24")) })
        // the prospect's page sends her invitation again: the stand-in keeps it with the emails sent
        Start.tap(contacts, "Pat")
        val prospect = Start.follow(contacts)
        Start.idle()
        Start.tap(prospect, "Resend invite")
        waitFor { standIn.store.collection("emails")!!.any { it["kind"] == "reshare_partner_invite_email" } }
        assertTrue(standIn.store.collection("emails")!!.any { it["kind"] == "reshare_partner_invite_email" && it["about"] == "prospect-pat" && it["by"] == "sp-leo" })
    }
}

package com.ralmetia.loans.client.activities

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.StandInServer
import start.Start
import start.fromStart
import start.signIn
import start.waitFor

/**
 * Job 16, related contacts: the loan details' "Related contacts" card opens
 * RelatedContactsMainActivity for the loan; it shows the loan's buyer agent from the stand-in
 * (data.json: Ann Agent on loan-1001) and the empty seller agent's slot, which opens the agent
 * picker: its search finds no one for an unknown name, Ann for hers, and picking her makes her the
 * loan's seller agent in the stand-in's store. The card counts the buyer agent once ("1 contact"),
 * though the loan's partners hold her too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class RelatedContactsFromDetailsTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theLoanOfficerOpensTheLoansRelatedContacts() {
        signIn("leo.officer@example.com", "0fficerLeo1")
        val dashboard = fromStart()
        Start.tap(dashboard, "Loans")
        val list = Start.follow(dashboard)
        Start.tap(list, "Bea Borrower")
        val details = Start.follow(list)
        // the card counts the buyer agent once, as the page lists her (the loan's partners hold her too)
        val card = Start.shown(details)
        assertTrue(card.toString(), "1 contact" in card && card.count { it == "AA" } == 1)
        Start.press(details, "Related contacts")
        val contacts = Start.follow(details)
        assertEquals(RelatedContactsMainActivity::class.java, contacts.javaClass)
        val shown = Start.shown(contacts)
        assertTrue(shown.toString(), "Ann Agent" in shown)
        Start.tap(contacts, "Add a seller agent")
        val picker = Start.follow(contacts)
        assertEquals(RelatedContactsAgentSelectActivity::class.java, picker.javaClass)
        Start.type(picker, "snSearchTextView", "Zed")
        Thread.sleep(500) // the search waits for typing to pause (100 ms)
        waitFor { "No contacts for Zed" in Start.shown(picker) }
        assertTrue(Start.shown(picker).toString(), Start.shown(picker).containsAll(listOf("No contacts for Zed", "Partners in your contacts show here to choose from.")))
        Start.type(picker, "snSearchTextView", "Ann")
        Thread.sleep(500)
        Start.idle()
        Start.tap(picker, "Agent") // her row: her first name over her last
        waitFor { standIn.store.find("loans", "loan-1001")!!["seller_agent_guid"] == "partner-ann" }
        assertEquals("partner-ann", standIn.store.find("loans", "loan-1001")!!["seller_agent_guid"])
    }

    @Test
    fun theUnlinkSheetSurvivesARestore() {
        signIn("leo.officer@example.com", "0fficerLeo1")
        val dashboard = fromStart()
        Start.tap(dashboard, "Loans")
        val list = Start.follow(dashboard)
        Start.tap(list, "Bea Borrower")
        val details = Start.follow(list)
        Start.press(details, "Related contacts")
        // the related contacts screen as the details started it, stopped and restored below
        val intent = Start.follow(details).intent
        val screen = Robolectric.buildActivity(RelatedContactsMainActivity::class.java, intent).setup()
        waitFor { "Ann Agent" in Start.shown(screen.get()) }
        Start.tap(screen.get(), "Ann Agent") // the buyer agent's row opens the unlink sheet
        Start.idle()
        val sheet = { a: RelatedContactsMainActivity -> (a as FragmentActivity).supportFragmentManager.findFragmentByTag("UnrelateContactBottomSheet") }
        assertTrue(sheet(screen.get()) != null)
        // the app is sent to the background with the sheet open, its process ends, and the user comes back
        val state = Bundle()
        screen.pause().stop().saveInstanceState(state).destroy()
        val restored = Robolectric.buildActivity(RelatedContactsMainActivity::class.java, intent).create(state).start()
        // the restored sheet has lost the screen's unlink callback, so it closes rather than offer an unlink that does nothing
        assertNull(sheet(restored.get()))
        restored.stop().destroy()
        Start.idle()
    }
}

package com.ralmetia.messages.controllers

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralmetia.messages.views.MessageCard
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
 * Job 44, the message inbox: the loan officer of stubs/server/data.json taps the bell of his
 * dashboard's top bar; the inbox shows his message from the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MessagesFromDashboardTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theLoanOfficerOpensHisMessagesFromTheBell() {
        signIn("leo.officer@example.com", "0fficerLeo1")
        val dashboard = fromStart()
        Start.tap(dashboard, "notifications_bell_btn_id")
        val messages = Start.follow(dashboard)
        assertEquals(MessagesActivity::class.java, messages.javaClass)
        waitFor { "Document uploaded" in Start.shown(messages) }
        println("MESSAGES " + Start.shown(messages))
        assertTrue(Start.shown(messages).toString(), Start.shown(messages).containsAll(listOf("Messages", "Document uploaded", "Loan 1001")))
    }

    @Test
    fun anUnreadMessageThatOffersNoActionShowsItsUnreadDot() {
        signIn("leo.officer@example.com", "0fficerLeo1")
        val dashboard = fromStart()
        Start.tap(dashboard, "notifications_bell_btn_id")
        val messages = Start.follow(dashboard)
        waitFor { "Document uploaded" in Start.shown(messages) }
        // Depth-first search in layout order; a MessageCard is returned whole, without looking
        // inside it for nested cards.
        fun cards(v: View): List<MessageCard> = when (v) {
            is MessageCard -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { cards(v.getChildAt(it)) }
            else -> emptyList()
        }
        // data.json's pm-2: unread, its action "none" offers nothing to open
        val card = cards(messages.window.decorView).first { it.findViewById<TextView>(app.R.id.title).text == "Document uploaded" }
        assertEquals("unread dot of an unread message", View.VISIBLE, card.findViewById<View>(app.R.id.unreadIndicator).visibility)
    }
}

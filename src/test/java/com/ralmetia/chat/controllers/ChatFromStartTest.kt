package com.ralmetia.chat.controllers

import com.ralmetia.GlobalApplication
import com.ralmetia.chat.data.ChatDatabase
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
import start.signIn

/**
 * Job 26, chat: the signed-in borrower of stubs/server/data.json opens Chat from the home bar of
 * her activity feed; the channel list's remote mediator stores her channel from the stand-in in
 * chat's Room database and the list is no longer empty.
 */
@RunWith(RobolectricTestRunner::class)
class ChatFromStartTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theBorrowerOpensChatFromTheHomeBarAndHerChannelIsLoaded() {
        signIn("bea.borrower@example.com", "Borrow3r!")
        val home = fromStart()
        Start.tap(home, "Chat")
        val chat = Start.follow(home)
        Start.idle()
        println("CHAT " + Start.shown(chat))
        assertEquals(ChatActivity::class.java, chat.javaClass)
        val db = GlobalApplication.component().get<ChatDatabase>()
        fun stored() = db.openHelper.readableDatabase.query("SELECT displayName FROM ChatChannelDetails").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }
        // the mediator's fetch and Room's write run on other threads: a slow JVM gets up to 30 s more
        for (i in 0 until 10) if (stored().isEmpty()) Start.idle()
        val stored = stored()
        println("CHAT " + Start.shown(chat))
        assertEquals(listOf("Loan 1001"), stored)
        assertTrue(Start.shown(chat).contains("Chats"))
        assertFalse(Start.shown(chat).contains("No conversations yet"))
    }
}

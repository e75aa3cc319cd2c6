package com.ralmetia.chat.controllers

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

/**
 * Job 26, chat: the borrower of stubs/server/data.json opens Chat from her feed's home bar; the
 * channel list shows her channel from the stand-in (stored through chat's Room database by the
 * list's remote mediator), she opens it and its messages show.
 */
@RunWith(RobolectricTestRunner::class)
class ChatFromStartTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theBorrowerOpensHerChannelFromTheHomeBar() {
        signIn("bea.borrower@example.com", "Borrow3r!")
        val home = fromStart()
        Start.tap(home, "Chat")
        val chat = Start.follow(home)
        assertEquals(ChatActivity::class.java, chat.javaClass)
        // the mediator's fetch and Room's write run on other threads: a slow JVM gets up to 30 s more
        for (i in 0 until 10) if ("Loan 1001" !in Start.shown(chat)) Start.idle()
        println("CHAT " + Start.shown(chat))
        Start.tap(chat, "Loan 1001")
        val first = "Welcome! Send me your pay stubs when you can."
        for (i in 0 until 10) if (first !in Start.shown(chat)) Start.idle()
        println("CHANNEL " + Start.shown(chat))
        assertTrue(Start.shown(chat).toString(), Start.shown(chat).containsAll(listOf(first, "Your appraisal is scheduled.", "Leo")))
    }
}

package com.ralmetia.messages.controllers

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
}

package com.ralmetia.chat.controllers

import android.app.Application
import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ApplicationProvider
import app.chat.channel.ChatDao
import app.design.secondaryTint
import app.messages2.PushNotificationHandler
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.receivers.ChatNotificationReplyReceiver
import com.ralmetia.chat.utils.ChatRepository
import com.ralmetia.chat.utils.ChatServiceProvider
import java.time.Instant
import java.time.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import start.Start
import start.fromStart
import start.signIn
import start.waitFor

/**
 * Job 26, chat: the borrower of stubs/server/data.json opens Chat from her feed's home bar; the
 * channel list shows her channel from the stand-in (stored through chat's Room database by the
 * list's remote mediator), she opens it and its messages show; a message she sends is stored and,
 * once the socket echoes it, no longer says "Sending…".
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
        // the mediator's fetch and Room's write run on other threads, which a busy machine slows
        waitFor { "Loan 1001" in Start.shown(chat) }
        println("CHAT " + Start.shown(chat))
        Start.tap(chat, "Loan 1001")
        val first = "Welcome! Send me your pay stubs when you can."
        waitFor { first in Start.shown(chat) }
        println("CHANNEL " + Start.shown(chat))
        assertTrue(Start.shown(chat).toString(), Start.shown(chat).containsAll(listOf(first, "Your appraisal is scheduled.", "Leo")))
        // her own message: the stand-in's echo of it is delivered, so it shows its time, not "Sending…"
        val mine = "Here are my pay stubs."
        Start.type(chat, "Message", mine)
        // the stand-in's echo held until the phone has stored and shown her message, as a device's network is slower than its database
        synchronized(standIn.store) { Start.tap(chat, "Paper Airplane"); waitFor { "Sending…" in Start.shown(chat) } }
        waitFor { mine in Start.shown(chat) && "Sending…" !in Start.shown(chat) } // the echo comes on the socket's threads
        assertTrue(Start.shown(chat).toString(), mine in Start.shown(chat) && "Sending…" !in Start.shown(chat))
        assertTrue(standIn.store.collection("channelMessages")!!.any { it["message"] == mine })
        // her own settings turn the lender's mute_chat_channels on (data.json): the channel's info offers to mute it, muted to unmute it
        Start.tap(chat, "icInfo")
        waitFor { "Mute notifications" in Start.shown(chat) }
        Start.tap(chat, "Mute notifications")
        waitFor { "Unmute notifications" in Start.shown(chat) }
        assertTrue(Start.shown(chat).toString(), "Unmute notifications" in Start.shown(chat))
    }

    /** Chat pushes of two chats, the app's socket closed: the older chat's notification still opens that chat. */
    @Test
    fun eachChatsNotificationOpensItsChat() {
        signIn("bea.borrower@example.com", "Borrow3r!")
        ChatServiceProvider.disconnect() // no open socket: the pushes are shown
        val push = GlobalApplication.component().get<PushNotificationHandler>()
        val manager = ApplicationProvider.getApplicationContext<Application>().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        push.onMessageReceived(mapOf("chat_message_guid" to "push-msg-1", "chat_channel_guid" to "channel-1001", "from_user_guid" to "u-officer-leo", "title" to "Leo", "msg" to "Your appraisal is booked."))
        waitFor { manager.activeNotifications.any { it.notification.channelId == "channel-1001" } }
        push.onMessageReceived(mapOf("chat_message_guid" to "push-msg-2", "chat_channel_guid" to "channel-2002", "from_user_guid" to "u-officer-leo", "title" to "Leo", "msg" to "A new chat for your refinance."))
        waitFor { manager.activeNotifications.any { it.notification.channelId == "channel-2002" } }
        val older = manager.activeNotifications.single { it.notification.channelId == "channel-1001" }
        assertEquals("channel-1001", shadowOf(older.notification.contentIntent).savedIntent.getStringExtra("chat_channel_guid"))
        manager.cancelAll()
    }

    /** A reply typed into a chat notification while the server can't be reached stays on the phone, marked failed. */
    @Test
    fun aNotificationReplyThatCannotBeSentIsKeptAsFailed() {
        signIn("bea.borrower@example.com", "Borrow3r!")
        standIn.shutdown()
        val reply = Intent().putExtra("chat_channel_guid", "channel-1001")
        RemoteInput.addResultsToIntent(arrayOf(RemoteInput.Builder("ChatMessageReply").build()), reply, Bundle().apply { putCharSequence("ChatMessageReply", "On my way.") })
        ChatNotificationReplyReceiver().onReceive(ApplicationProvider.getApplicationContext(), reply)
        val dao = GlobalApplication.component().get<ChatDao>()
        waitFor { runBlocking(Dispatchers.IO) { dao.getLastFailedMessageDate("channel-1001") } != null }
        assertNotNull(runBlocking(Dispatchers.IO) { dao.getLastFailedMessageDate("channel-1001") })
    }

    /** Reading her channel leaves the last-read time to the server; marking it unread sends the epoch as an ISO date. */
    @Test
    fun readAndUnreadSendLastReadTimesTheServerReads() {
        signIn("bea.borrower@example.com", "Borrow3r!")
        val repo = GlobalApplication.component().get<ChatRepository>()
        val lastRead = { standIn.store.collection("channel_reads")!!.single { it["channel_guid"] == "channel-1001" }["updatedAt"].toString() }
        runBlocking { repo.markChannelAsUnread("channel-1001", false) }
        assertNotNull(OffsetDateTime.parse(lastRead()))
        runBlocking { repo.markChannelAsUnread("channel-1001", true) }
        assertEquals(Instant.EPOCH, OffsetDateTime.parse(lastRead()).toInstant())
    }

    /** Her channel marked unread, the list's mark-all-read action clears it on the phone. */
    @Test
    fun markAllReadClearsHerUnreadChannel() {
        val chat = herChatList()
        runBlocking { GlobalApplication.component().get<ChatRepository>().markChannelAsUnread("channel-1001", true) }
        val dao = GlobalApplication.component().get<ChatDao>()
        val unread = { runBlocking(Dispatchers.IO) { dao.getUnreadChannelCount().first() } }
        waitFor { unread() == 1 }
        Start.tap(chat, "icMailOpen")
        waitFor { unread() == 0 }
        assertEquals(0, unread())
    }

    /** What she types in the message field is drawn in the text colour that the input's style gives it. */
    @Test
    fun theMessageFieldDrawsItsTextInTheStylesColour() {
        val chat = herChatList()
        Start.tap(chat, "Loan 1001")
        waitFor { "Your appraisal is scheduled." in Start.shown(chat) }
        Start.type(chat, "Message", "Hello")
        Start.idle()
        fun nodes(v: View): List<SemanticsNode> = (if (v is RootForTest) generateSequence(listOf(v.semanticsOwner.unmergedRootSemanticsNode)) { l -> l.flatMap { it.children }.ifEmpty { null } }.flatten().toList() else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { nodes(g.getChildAt(it)) } } ?: emptyList())
        val field = nodes(chat.window.decorView).first { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Hello" }
        val layout = mutableListOf<TextLayoutResult>().also { field.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single()
        assertEquals(secondaryTint, layout.layoutInput.style.color) // the chat's onSurface, of the light palette
    }

    /** Bea's chat list, opened from her feed's home bar, once it shows her channel. */
    private fun herChatList(): android.app.Activity {
        signIn("bea.borrower@example.com", "Borrow3r!")
        val home = fromStart()
        Start.tap(home, "Chat")
        val chat = Start.follow(home)
        waitFor { "Loan 1001" in Start.shown(chat) }
        return chat
    }
}

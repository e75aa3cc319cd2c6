package messages

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** A push message as the messages API sends it, with its sender, as the message list reads it. */
class MessageJsonTest {

    @Test
    fun readsAMessageWithItsSender() {
        val message = Message.sourceParser(JSONObject(
            """{"id":"m1","action":"view_documents","detail":"","origin":"lo","client_read_msg":"true",
                "message":"Your documents are ready","from":{"name":"Ann Lee","email":"ann@x.io"}}"""
        ))
        assertEquals("m1", message.serverMessageId)
        assertTrue(message.isRead)
        assertFalse(message.isSeen)
        // view_documents needs no detail to be actionable.
        assertTrue(message.isActionable)
        assertEquals("Your documents are ready", message.messageText)
        assertEquals("Ann Lee", message.source!!.displayName)
    }

    @Test
    fun aSenderWithoutANameShowsItsEmailAndNoSenderGivesNoSource() {
        val noName = Message.sourceParser(JSONObject("""{"id":"m2","action":"open","from":{"email":"lo@x.io"}}"""))
        assertEquals("lo@x.io", noName.source!!.displayName)
        // Any other action needs a detail.
        assertFalse(noName.isActionable)
        assertNull(Message.sourceParser(JSONObject("""{"id":"m3"}""")).source)
    }
}

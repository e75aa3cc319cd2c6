/*
 * Tests how chat's server fragments become stored channel and message models, and which stored
 * rows the DAO keeps or clears, against an in-memory Room database. Each test builds fragments
 * with the channel, message and member helpers and runs them through the mapping extensions
 * (toChannelInfo, toChannelModel, toLoanTeams, toTeamMembers, toTeamGroup). Some tests first write
 * rows through the DAO so that the mapping reads them back. The database belongs to the test
 * instance and is closed after each test.
 */
package com.ralmetia.chat.utils

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.chat.channel.ChatChannelLocalSettings
import app.chat.channel.ChatMessageDetails
import app.chat.channel.ContextAvatarSource
import app.chat.channel.TeamAvatarSource
import app.chat.channel.UserAvatarSource
import app.graphql.ChatContextNode
import app.graphql.ChatContexts
import app.graphql.GetChatContextsData
import app.graphql.GetContactsByContextQuery
import app.loan.graphql.ChatChannelFragment
import app.loan.graphql.ChatMessageFragment
import com.ralmetia.chat.data.ChatDatabase
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How chat's server data becomes the stored channels and messages, and how the stored ones are kept. */
@RunWith(RobolectricTestRunner::class)
class ChatModelMapperTest {
    /**
     * The tests call the DAO inside runBlocking on the test thread, so the builder has to allow
     * queries on the main thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), ChatDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.chatDao()

    @After
    fun close() = db.close()

    /**
     * Builds the fragment of channel c1 with one user, Ann Lee, a loan officer. A null updatedAt
     * leaves the channel's date to whatever the DAO holds for it.
     */
    private fun channel(updatedAt: Date?) = ChatChannelFragment(
        "7", "c1", "Loan 42", true, "hello", updatedAt, null,
        listOf(ChatChannelFragment.User("Ann", "Lee", "u1", null, false, null, "Loan Officer"))
    )

    /**
     * Builds a message fragment dated 5 ms and maps it into channel c1.
     */
    private fun message(guid: String, text: String) =
        ChatMessageFragment(guid, text, Date(5), false, ChatMessageFragment.User("Ann Lee"), null, false).toChannelModel("c1")

    @Test
    fun channelDateIsTheLaterOfTheServersAndTheLastFailedSend() = runBlocking {
        // This failed send at 2000 ms is the stored row that toChannelInfo reads back for c1.
        dao.insertMessages(listOf(ChatMessageDetails(messageGuid = "f", channelGuid = "c1", date = Date(2000), failed = true)))

        // The server's 1000 ms is earlier than the failed send, so the channel takes 2000. A
        // server date of 3000 ms wins instead.
        val older = channel(Date(1000)).toChannelInfo(dao)
        assertEquals(Date(2000), older.details.updatedAt)
        assertEquals(Date(2000), older.details.lastFailedMessage)
        assertEquals(Date(3000), channel(Date(3000)).toChannelInfo(dao).details.updatedAt)

        // The channel's user keeps its first name and formatted type; the stored mute setting carries over.
        loadChannelWork(older)
        // This muted flag must show up on the next mapped channel.
        dao.insertChannelLocalSettings(listOf(ChatChannelLocalSettings("c1", true)))
        // With no server date, the date falls back to the failed send at 2000 ms.
        val stored = channel(null).toChannelInfo(dao)
        assertEquals("Ann Lee", stored.users.single().fullName)
        assertEquals("Loan Officer", stored.users.single().contactType)
        assertEquals(true, stored.localSettings?.muted)
        assertEquals(Date(2000), stored.details.updatedAt)
    }

    /**
     * Stores a mapped channel as a load would: its details, its users and the links between them.
     */
    private suspend fun loadChannelWork(channel: app.chat.channel.ChatChannel) {
        dao.insertChannels(listOf(channel.details))
        dao.insertUsers(channel.users)
        dao.insertChannelUserCrossRefs(channel.channelUsers)
    }

    @Test
    fun serverMessagesAreDeliveredSoARefreshReplacesThemButKeepsDraftsAndUnsentOnes() = runBlocking {
        val fromServer = message("m1", "hi")
        // Mapped server messages count as delivered, and that is what lets deleteDeliveredMessages
        // remove them.
        assertTrue(fromServer.details.delivered)
        dao.insertMessages(listOf(
            fromServer.details,
            ChatMessageDetails(messageGuid = "unsent", channelGuid = "c1", text = "pending"),
            ChatMessageDetails(channelGuid = "c1", text = "half-typed", fromMe = true, isDraft = true),
        ))

        // Only c1's delivered rows go, so the unsent message and the draft both stay.
        dao.deleteDeliveredMessages("c1")

        assertNull(dao.getMessage("m1"))
        assertEquals("pending", dao.getMessage("unsent")?.details?.text)
        assertEquals("half-typed", dao.getDraftMessage("c1")?.details?.text)
        // Clearing drafts must leave the unsent message alone.
        dao.deleteDraftMessages("c1")
        assertNull(dao.getDraftMessage("c1"))
        assertEquals("pending", dao.getMessage("unsent")?.details?.text)
    }

    /**
     * Names each member F and L followed by its guid, and passes its type both upper-cased and as
     * given; me marks the signed-in user.
     */
    private fun member(guid: String, type: String?, me: Boolean = false) =
        GetContactsByContextQuery.Node(guid, "F$guid", "L$guid", type?.uppercase(), type, me, null, null)

    @Test
    fun suggestionsPutTheServicerFirstThenTheTeamWithoutPartnersOrMe() {
        val data = GetContactsByContextQuery.Data(GetContactsByContextQuery.ChatContextContacts(listOf(
            member("me", "borrower", me = true), member("s", "servicer"), member("p", "partner"), member("t", "processor")
        )))

        // The servicer comes first. The team holds the servicer and the processor, without the
        // partner or me, and here its key is sLoanTeam.
        val (servicer, team) = data.toLoanTeams()
        assertEquals("s", (servicer as UserAvatarSource).user.userGuid)
        assertEquals(listOf("s", "t"), (team as TeamAvatarSource).team.map { it.userGuid })
        assertEquals("sLoanTeam", team.stableKey)
        // includePartner only adds or drops p, and the signed-in member never appears.
        assertEquals(listOf("s", "p", "t"), data.toTeamMembers(includePartner = true).map { it.user.userGuid })
        assertEquals(listOf("s", "t"), data.toTeamMembers(includePartner = false).map { it.user.userGuid })
    }

    @Test
    fun aLoanContextAlsoOffersItsLoanTeamUnderItsOwnKey() {
        // A loan context maps to two rows, the context itself and its Loan Team.
        val loan = ChatContextNode("Loan 42", null, "ctx", "loan", Date(9), "app-user").toTeamGroup()!!
        val (context, loanTeam) = loan.map { it as ContextAvatarSource }
        assertEquals("Loan 42", context.title)
        assertEquals("Loan Team", loanTeam.subtitle)
        assertTrue(context.stableKey != loanTeam.stableKey)
        // One user's two loans: four rows of the contact list, each under its own key.
        val twoLoans = GetChatContextsData(ChatContexts(listOf(
            ChatContextNode("Loan 42", null, "ctx", "loan", Date(9), "app-user"),
            ChatContextNode("Loan 43", null, "ctx4", "loan", Date(9), "app-user"),
        ))).toTeamGroups()
        // Two loans with two rows each give 4 distinct keys.
        assertEquals(4, twoLoans.map { it!!.stableKey }.distinct().size)

        // A non-loan context has no team row, and a context without a title maps to null.
        assertNull(ChatContextNode("Other", "desc", "ctx2", "other", null, "u").toTeamGroup()!![1])
        assertNull(ChatContextNode(null, null, "ctx3", "loan", null, "u").toTeamGroup())
    }
}

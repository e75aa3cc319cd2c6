package server

import androidx.test.core.app.ApplicationProvider
import app.api.ServiceProvider
import app.auth.AuthenticationAttempt
import app.config.keys.StringPreference
import app.graphql.GetChatMessagesQuery
import app.graphql.GetChatWsUrlQuery
import app.graphql.LoanDocFoldersForLoanQuery
import app.graphql.PaginatedLoansQuery
import app.graphql.RenameLoanDocFolderMutation
import app.nexus.settings.AppPrefs
import app.nexus.settings.SessionPrefs
import app.session2.EnvironmentManager
import app.session2.SessionManager
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.data.ChatReceivedMessage
import com.ralmetia.chat.data.ChatSentMessage
import com.ralmetia.chat.data.ChatSentMessagePayload
import com.ralmetia.chat.utils.ChatNetworkUtils
import com.ralmetia.chat.utils.ChatServiceProvider
import com.squareup.moshi.Moshi
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's own ServiceProvider (its Apollo client, LoanApi and DocumentUploadApi) and chat's
 * socket (ChatNetworkUtils, ChatServiceProvider), as the component joins them, run through the
 * stand-in server on localhost:3000 against stubs/server/data.json; the ENV preference points the
 * app at it, and the user signs in through SessionManager.
 */
@RunWith(RobolectricTestRunner::class)
class StandInServerTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val server = StandInServer().start(3000)
    private val component = GlobalApplication.component()

    @After
    fun stop() = server.shutdown()

    /** EnvironmentManager reads the ENV preference and repoints the app's services (ServiceProvider.reinitialize). */
    private val services: ServiceProvider by lazy {
        ChatServiceProvider.disconnect() // no chat socket of an earlier test's session
        AppPrefs(app).putString(StringPreference.ENV, "local")
        // The returned value is unused; obtaining it is what applies the ENV preference written
        // just above. It must therefore come after that write and before the provider is taken.
        component.get<EnvironmentManager>()
        component.get<ServiceProvider>()
    }

    /** Signs in through SessionManager (/auth/v1/sync); AuthHeaderInterceptor sends the token it stores. */
    private fun signIn(email: String, password: String): AuthenticationAttempt {
        // Touching the lazy property makes the environment switch happen before any sign-in is
        // sent.
        services
        val sessions = component.get<SessionManager>()
        // This clears any earlier attempt, so that the wait below picks up this attempt's result.
        sessions.clearAuthAttempt()
        sessions.submitAuthenticationAttempt(AuthenticationAttempt(values = mutableMapOf("email" to email, "password" to password)))
        // The wait fails after 5 s. A refused attempt is also published, which the first test
        // relies on.
        return runBlocking { withTimeout(5000) { sessions.currentSession.filterNotNull().first() } }
    }

    /**
     * This is the token the app stored at the last sign-in; the chat test puts it in socket URLs.
     */
    private fun token() = SessionPrefs(app).getSessionString("token")

    @Test
    fun signInAcceptsTheDataFileUsersWithTheirPasswordOnly() {
        // A wrong password still yields an attempt, with success false and no token stored.
        val refused = signIn("bea.borrower@example.com", "guess")
        assertFalse(refused.success)
        assertFalse(SessionPrefs(app).hasToken())
        // The attempt's error must be the same one attached to the password field of its current
        // state.
        assertEquals(refused.error, refused.currentStateDefinition!!.fields.first { it.key == "password" }.error)
        assertEquals("bea.borrower@example.com", signIn("bea.borrower@example.com", "Borrow3r!").session!!.user!!.email)
        assertTrue(SessionPrefs(app).hasToken())
    }

    @Test
    fun loanListPagesAndSearchesTheStore() = runBlocking {
        signIn("leo.officer@example.com", "0fficerLeo1")
        val page = services.apolloClient.query(PaginatedLoansQuery(first = Optional.present(2))).execute().data!!.loans!!
        assertEquals(listOf("loan-1001", "loan-1002"), page.nodes!!.map { it.paginatedLoanSnapshotFragment.guid })
        // A total of 7 is larger than the page of 2 asked for, which is why hasNextPage must be
        // true.
        assertEquals(7, page.filteredTotal) // data.json's loans, Lena's 1004, Dana's and Max's 1005 (Cora's) too (no servicer asked)
        assertTrue(page.pageInfo.hasNextPage)
        val found = services.apolloClient.query(PaginatedLoansQuery(search = Optional.present("sam"))).execute().data!!.loans!!
        assertEquals(listOf("Sam Second"), found.nodes!!.map { it.paginatedLoanSnapshotFragment.borrower_full_name })
    }

    @Test
    fun renamedFolderAndUploadedDocumentAreListedByTheFolderQuery() = runBlocking {
        signIn("bea.borrower@example.com", "Borrow3r!")
        val renamed = services.apolloClient.mutation(RenameLoanDocFolderMutation("folder-1001-0", "Recent pay stubs")).execute().data!!
        assertEquals("Recent pay stubs", renamed.rename_loan_doc_folder!!.loan_doc_folder!!.name)

        // The part carries 64 zero bytes labelled as a JPEG, under the images[] form field.
        val page = MultipartBody.Part.createFormData("images[]", "stub.jpg", ByteArray(64).toRequestBody("image/jpeg".toMediaType()))
        // The JSON body ties the upload to loan-1001, the renamed folder and an existing document.
        val meta = MultipartBody.Part.createFormData("body", """{"name":"May pay stub","loan_guid":"loan-1001","loan_doc_folder_guid":"folder-1001-0","loan_doc_guid":"doc-1001-paystubs"}""")
        // blockingAwait waits for the upload to finish and rethrows its error.
        services.restService.uploadImages("upload-1", listOf(page), meta, 1, true).blockingAwait()

        val folders = services.apolloClient.query(LoanDocFoldersForLoanQuery(loanID = A3.D_2.c_2("loan-1001"))).execute().data!!.loan!!.loan_doc_folders!!
        val folder = folders.map { it!!.loanDocFolderFragment }.first { it.guid == "folder-1001-0" }
        assertEquals("Recent pay stubs", folder.name)
        // The uploaded document must show up in the folder that was just renamed.
        assertEquals(listOf("May pay stub"), folder.loan_docs!!.map { it!!.loanDocFragment.name })
        assertEquals(3, folders.size)
    }

    @Test
    fun chatMessageReachesTheOtherMemberAndIsStored() = runBlocking {
        signIn("leo.officer@example.com", "0fficerLeo1")
        val url = services.apolloClient.query(GetChatWsUrlQuery()).execute().data!!.ws_server!!.connection_url
        val received = LinkedBlockingQueue<String>()
        // A raw socket opened as the officer, since token() still holds his token here, collects
        // whatever the server pushes to him.
        OkHttpClient().newWebSocket(Request.Builder().url("$url?token=${token()}").build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) { received.add(text) }
        })
        // Signing in as Bea replaces the stored token, so the app's chat socket below is opened as
        // her.
        signIn("bea.borrower@example.com", "Borrow3r!")
        // An unlimited channel never suspends the callback that forwards echoes.
        val echoes = Channel<ChatReceivedMessage>(Channel.UNLIMITED)
        // The socket runs on IO alongside the test body and is cancelled in finally.
        val socket = launch(Dispatchers.IO) { ChatNetworkUtils(services).startChatWebhook(token()) { echoes.send(it) } }
        try {
            // as ChatRepository sends: through the socket that startChatWebhook opened
            val sent = ChatSentMessage(message_guid = "msg-new", payload = ChatSentMessagePayload("channel-1001", "Pay stubs are uploaded", emptyList()))
            val deadline = System.currentTimeMillis() + 5000
            // getService gives nothing until the socket is open. The loop retries every 50 ms and
            // fails once 5 s have passed.
            while (ChatServiceProvider.getService()?.trySend(sent) != true) { assertTrue(System.currentTimeMillis() < deadline); Thread.sleep(50) }

            // Parsing uses the app's own DateAdapter, so dates read as the app reads them.
            val event = Moshi.Builder().add(ChatServiceProvider.DateAdapter()).build()
                .adapter(ChatReceivedMessage::class.java).fromJson(received.poll(5, TimeUnit.SECONDS)!!)!!
            assertEquals("Pay stubs are uploaded", event.payload.message)
            assertEquals("u-borrower-bea", event.payload.from_guid)
            // The officer's copy is marked as not his own.
            assertFalse(event.payload.from_me)
            // Bea's socket gets her message back, marked as her own.
            assertTrue(withTimeout(5000) { echoes.receive() }.payload.from_me)
            // Signing in as the officer again shows the stored message from his side.
            signIn("leo.officer@example.com", "0fficerLeo1")
            val stored = services.apolloClient.query(GetChatMessagesQuery(Optional.present("channel-1001"), Optional.Absent, Optional.present(1)))
                .execute().data!!.channel!!.messages!!.chatMessagePagingFragment.nodes!!.first()!!
            assertEquals("Pay stubs are uploaded", stored.chatMessageFragment.message)
            assertFalse(stored.chatMessageFragment.fromMe)
        } finally {
            // Both the app's socket and its coroutine are closed even on failure, so no socket
            // carries over into the next test.
            ChatServiceProvider.disconnect()
            socket.cancel()
        }
    }
}

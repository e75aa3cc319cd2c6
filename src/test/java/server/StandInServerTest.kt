package server

import app.api.DocumentUploadApi
import app.auth.AuthenticationAttempt
import app.graphql.GetChatMessagesQuery
import app.graphql.GetChatWsUrlQuery
import app.graphql.LoanDocFoldersForLoanQuery
import app.graphql.PaginatedLoansQuery
import app.graphql.RenameLoanDocFolderMutation
import app.network.DateScalarAdapter
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.network.okHttpClient
import com.ralmetia.chat.data.ChatReceivedMessage
import com.ralmetia.chat.data.ChatSentMessage
import com.ralmetia.chat.data.ChatSentMessagePayload
import com.ralmetia.chat.utils.ChatServiceProvider
import com.squareup.moshi.Moshi
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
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
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * The app's own clients (Apollo with the generated operations, Retrofit with DocumentUploadApi,
 * chat's ChatServiceProvider), built as app/api/ServiceProvider builds them, run through
 * the stand-in server on localhost against stubs/server/data.json.
 */
class StandInServerTest {
    private val server = StandInServer().start(0)
    private val baseUrl = "http://localhost:${server.port}"

    @After
    fun stop() = server.shutdown()

    /** Signs a user of the data file in (/auth/v1/sync) and gives a client that sends its token, as AuthHeaderInterceptor does. */
    private fun client(email: String, password: String): Pair<OkHttpClient, String> {
        val body = """{"email":"$email","password":"$password"}""".toRequestBody("application/json".toMediaType())
        val answer = OkHttpClient().newCall(Request.Builder().url("$baseUrl/auth/v1/sync").post(body).build()).execute().body!!.string()
        val token = Regex("\"token\":\"([^\"]+)\"").find(answer)!!.groupValues[1]
        return OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().addHeader("Authorization", "Token token=$token").build())
        }.build() to token
    }

    /** The answer of the auth flow (/auth/v1/sync, LoanApi.syncAuth) to a sign-in, read by the app's own converter. */
    private fun signIn(email: String, password: String): AuthenticationAttempt {
        val body = """{"email":"$email","password":"$password"}""".toRequestBody("application/json".toMediaType())
        return AuthenticationAttempt.jsonParser.convert(
            OkHttpClient().newCall(Request.Builder().url("$baseUrl/auth/v1/sync").post(body).build()).execute().body!!)!!
    }

    @Test
    fun signInAcceptsTheDataFileUsersWithTheirPasswordOnly() {
        val session = signIn("bea.borrower@example.com", "Borrow3r!").session!!
        assertTrue(session.isValid())
        assertEquals("bea.borrower@example.com", session.user!!.email)
        val refused = signIn("bea.borrower@example.com", "guess")
        assertFalse(refused.success)
        assertFalse(refused.session?.isValid() ?: false)
        assertTrue(refused.error.isNotBlank())
        assertEquals(refused.error, refused.currentStateDefinition!!.fields.first { it.key == "password" }.error)
    }

    private fun apollo(client: OkHttpClient) = ApolloClient.Builder().serverUrl("$baseUrl/graphql").okHttpClient(client)
        .addCustomScalarAdapter(CustomScalarType("ISO8601DateTime", "kotlin.any"), DateScalarAdapter())
        .build()

    @Test
    fun loanListPagesAndSearchesTheStore() = runBlocking {
        val apollo = apollo(client("leo.officer@example.com", "0fficer!").first)
        val page = apollo.query(PaginatedLoansQuery(first = Optional.present(2))).execute().data!!.loans!!
        assertEquals(listOf("loan-1001", "loan-1002"), page.nodes!!.map { it.paginatedLoanSnapshotFragment.guid })
        assertEquals(3, page.filteredTotal)
        assertTrue(page.pageInfo.hasNextPage)
        val found = apollo.query(PaginatedLoansQuery(search = Optional.present("sam"))).execute().data!!.loans!!
        assertEquals(listOf("Sam Second"), found.nodes!!.map { it.paginatedLoanSnapshotFragment.borrower_full_name })
    }

    @Test
    fun renamedFolderAndUploadedDocumentAreListedByTheFolderQuery() = runBlocking {
        val (client, _) = client("bea.borrower@example.com", "Borrow3r!")
        val apollo = apollo(client)
        val renamed = apollo.mutation(RenameLoanDocFolderMutation("folder-1001-0", "Recent pay stubs")).execute().data!!
        assertEquals("Recent pay stubs", renamed.rename_loan_doc_folder!!.loan_doc_folder!!.name)

        val uploads = Retrofit.Builder().baseUrl(baseUrl).client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build().create(DocumentUploadApi::class.java)
        val page = MultipartBody.Part.createFormData("images[]", "stub.jpg", ByteArray(64).toRequestBody("image/jpeg".toMediaType()))
        val meta = MultipartBody.Part.createFormData("body", """{"name":"May pay stub","loan_guid":"loan-1001","loan_doc_folder_guid":"folder-1001-0"}""")
        uploads.uploadImages("upload-1", listOf(page), meta, 1, true).blockingAwait()

        val folders = apollo.query(LoanDocFoldersForLoanQuery(loanID = A3.D_2.c_2("loan-1001"))).execute().data!!.loan!!.loan_doc_folders!!
        val folder = folders.map { it!!.loanDocFolderFragment }.first { it.guid == "folder-1001-0" }
        assertEquals("Recent pay stubs", folder.name)
        assertEquals(listOf("May pay stub"), folder.loan_docs!!.map { it!!.loanDocFragment.name })
        assertEquals(3, folders.size)
    }

    @Test
    fun chatMessageReachesTheOtherMemberAndIsStored() = runBlocking {
        val (borrower, borrowerToken) = client("bea.borrower@example.com", "Borrow3r!")
        val (officer, officerToken) = client("leo.officer@example.com", "0fficer!")
        val url = apollo(borrower).query(GetChatWsUrlQuery()).execute().data!!.ws_server!!.connection_url
        val received = LinkedBlockingQueue<String>()
        officer.newWebSocket(Request.Builder().url("$url?token=$officerToken").build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) { received.add(text) }
        })
        val chat = ChatServiceProvider.getOrCreateService(borrower, url, borrowerToken)
        try {
            val echoes = chat.receivedMessages()
            val sent = ChatSentMessage(message_guid = "msg-new", payload = ChatSentMessagePayload("channel-1001", "Pay stubs are uploaded", emptyList()))
            val deadline = System.currentTimeMillis() + 5000
            while (!chat.trySend(sent)) { assertTrue(System.currentTimeMillis() < deadline); Thread.sleep(50) }

            val event = Moshi.Builder().add(ChatServiceProvider.DateAdapter()).build()
                .adapter(ChatReceivedMessage::class.java).fromJson(received.poll(5, TimeUnit.SECONDS)!!)!!
            assertEquals("Pay stubs are uploaded", event.payload.message)
            assertEquals("u-borrower-bea", event.payload.from_guid)
            assertFalse(event.payload.from_me)
            assertTrue(withTimeout(5000) { echoes.receive() }.payload.from_me)
            val stored = apollo(officer).query(GetChatMessagesQuery(Optional.present("channel-1001"), Optional.Absent, Optional.present(1)))
                .execute().data!!.channel!!.messages!!.chatMessagePagingFragment.nodes!!.first()!!
            assertEquals("Pay stubs are uploaded", stored.chatMessageFragment.message)
            assertFalse(stored.chatMessageFragment.fromMe)
        } finally {
            ChatServiceProvider.disconnect()
        }
    }
}

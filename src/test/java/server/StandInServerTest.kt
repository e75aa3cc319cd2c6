package server

import app.api.DocumentUploadApi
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
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import io.reactivex.schedulers.Schedulers
import java.time.Instant
import java.util.Date
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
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
 * chat's Moshi events on a websocket), built as app/api/ServiceProvider builds them, run through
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
        val moshi = Moshi.Builder().add(object {
            @ToJson fun toJson(date: Date) = date.toInstant().toString()
            @FromJson fun fromJson(text: String): Date = Date.from(Instant.parse(text))
        }).build()
        val (borrower, borrowerToken) = client("bea.borrower@example.com", "Borrow3r!")
        val (officer, officerToken) = client("leo.officer@example.com", "0fficer!")
        val url = apollo(borrower).query(GetChatWsUrlQuery()).execute().data!!.ws_server!!.connection_url
        val received = LinkedBlockingQueue<String>()
        val opened = LinkedBlockingQueue<Boolean>()
        val listener = { queue: LinkedBlockingQueue<String>? ->
            object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) { opened.add(true) }
                override fun onMessage(webSocket: WebSocket, text: String) { queue?.add(text) }
            }
        }
        officer.newWebSocket(Request.Builder().url("$url?token=$officerToken").build(), listener(received))
        val sender = borrower.newWebSocket(Request.Builder().url("$url?token=$borrowerToken").build(), listener(null))
        repeat(2) { opened.poll(5, TimeUnit.SECONDS)!! }
        val sent = ChatSentMessage(message_guid = "msg-new", payload = ChatSentMessagePayload("channel-1001", "Pay stubs are uploaded", emptyList()))
        sender.send(moshi.adapter(ChatSentMessage::class.java).toJson(sent))

        val event = moshi.adapter(ChatReceivedMessage::class.java).fromJson(received.poll(5, TimeUnit.SECONDS)!!)!!
        assertEquals("Pay stubs are uploaded", event.payload.message)
        assertEquals("u-borrower-bea", event.payload.from_guid)
        assertFalse(event.payload.from_me)
        val stored = apollo(officer).query(GetChatMessagesQuery(Optional.present("channel-1001"), Optional.Absent, Optional.present(1)))
            .execute().data!!.channel!!.messages!!.chatMessagePagingFragment.nodes!!.first()!!
        assertEquals("Pay stubs are uploaded", stored.chatMessageFragment.message)
        assertFalse(stored.chatMessageFragment.fromMe)
    }
}

// A stand-in for the app's servers, which can't be had: one server on localhost (port 3000 by
// default) on OkHttp's MockWebServer with a dispatcher of its own, answering the app's GraphQL
// endpoint (/graphql, graphql-java on schema.graphqls), the REST calls of app/api/LoanApi and
// DocumentUploadApi that the jobs make, and chat's websocket, all from one in-memory store filled
// from data.json. Nothing is canned: each answer is computed from the store and the request, and
// mutations, uploads and chat messages change the store. The start runner and the tests start it
// in their JVM; alone: mvn -q -B test-compile exec:java (README).
package server

import java.io.File
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class StandInServer @JvmOverloads constructor(dir: File = File(System.getProperty("server.dir", "stubs/server"))) {
    val store = Store(File(dir, "data.json"))
    private val chat = ChatSocket(store)
    private val graphQl = GraphQlEndpoint(store, File(dir, "schema.graphqls"), chat)
    private val server = MockWebServer()

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = try {
                synchronized(store) { answer(request) }
            } catch (e: Exception) {
                json(500, mapOf("error" to e.toString()))
            }
        }
    }

    val port: Int get() = server.port

    fun start(port: Int = 3000): StandInServer = apply { server.start(port) }

    fun shutdown() = server.shutdown()

    private fun json(code: Int, body: Any?) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(store.toJson(body))

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val user = store.userOf(request.getHeader("Authorization"))
        val path = url.encodedPath
        fun signedIn(answer: (Map<String, Any?>) -> MockResponse) =
            if (user == null) json(401, mapOf("error" to "not signed in")) else answer(user)
        return when {
            path == "/graphql" -> MockResponse().setHeader("Content-Type", "application/json")
                .setBody(graphQl.execute(request.body.readUtf8(), user, "${url.host}:${url.port}"))
            path == ChatSocket.PATH -> chat.upgrade(url.queryParameter("token"))
            path == "/auth/v1/sync" -> signIn(store.parse(request.body.readUtf8()) as Map<*, *>)
            path == "/app_api/v1/user" -> signedIn { json(200, session(request.getHeader("Authorization")!!.substringAfter("token="), it)) }
            path == "/app_api/v1/logout" -> {
                store.sessions.remove(request.getHeader("Authorization")?.substringAfter("token="))
                json(200, mapOf("success" to true))
            }
            path == "/app_api/v1/retrieve_glossary_terms.json" -> json(200, mapOf("terms" to store.collection("glossary_terms")))
            path == "/app_api/v1/credit_reports" ->
                json(200, mapOf("credit_reports" to store.collection("credit_reports")!!.filter { it["loan_guid"] == url.queryParameter("guid") }))
            path == "/api/v1/loan_docs.json" -> signedIn { upload(request) }
            path.startsWith("/api/v1/loans/rename_document/") -> signedIn {
                val doc = store.find("loan_docs", path.substringAfterLast('/')) ?: return@signedIn json(404, mapOf("error" to "no such document"))
                doc["name"] = url.queryParameter("document_name")
                json(200, doc)
            }
            path.startsWith("/api/v1/loans/delete_document/") -> signedIn {
                val guid = path.substringAfterLast('/')
                if (store.collection("loan_docs")!!.removeIf { it["guid"] == guid }) json(200, mapOf("success" to true))
                else json(404, mapOf("error" to "no such document"))
            }
            path == "/stats/collect" || path == "/app_api/v1/register_push_token" -> {
                store.collection("device_events")!!.add(mutableMapOf("path" to path, "query" to url.query, "body" to request.body.readUtf8(), "at" to store.now()))
                json(200, mapOf("success" to true))
            }
            else -> json(404, mapOf("error" to "the stand-in server does not answer ${request.method} $path"))
        }
    }

    /** /auth/v1/sync: the users of the data file sign in with their password; any other pair is refused. */
    private fun signIn(values: Map<*, *>): MockResponse {
        val email = values["email"] as String?
        val user = store.user(email, values["password"] as String?)
        if (user == null) {
            val error = "Invalid email or password."
            return json(200, mapOf(
                "success" to false, "error" to error, "values" to mapOf("email" to (email ?: "")), "current_state" to "sign_in",
                "current_state_definition" to mapOf("title" to "Sign in", "error" to error, "fields" to listOf(
                    mapOf("key" to "email", "type" to "email", "label" to "Email"),
                    mapOf("key" to "password", "type" to "password", "label" to "Password", "error" to error)
                ))
            ))
        }
        return json(200, mapOf(
            "success" to true, "values" to mapOf("email" to email), "current_state" to "authenticated",
            "authenticated_data" to session(store.signIn(user), user)
        ))
    }

    private fun session(token: String, user: Map<String, Any?>) = mapOf(
        "token" to token,
        "user" to mapOf(
            "id" to user["id"], "guid" to user["guid"], "email" to user["email"], "name" to user["name"],
            "last_name" to user["lastName"], "phone" to user["phone"], "account_type" to user["account_type"],
            "contact_guid" to user["guid"], "contact_type" to user["account_type"],
            "default_activation_code" to user["activation_code"], "permissions" to user["permissions"],
            "ob_business_channels" to (user["ob_business_channels"] ?: emptyList<Any>()), "created_at" to user["created_at"]
        )
    )

    /** POST/PUT /api/v1/loan_docs.json: the files are kept as one loan document of the folder that the "body" part names. */
    private fun upload(request: RecordedRequest): MockResponse {
        val boundary = request.getHeader("Content-Type")!!.substringAfter("boundary=")
        val reader = MultipartReader(request.body, boundary)
        var meta: Map<*, *> = emptyMap<String, Any?>()
        var bytes = 0L
        val names = mutableListOf<String>()
        while (true) {
            val part = reader.nextPart() ?: break
            val disposition = part.headers["Content-Disposition"].orEmpty()
            val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            if (name == "body") meta = store.parse(part.body.readUtf8()) as Map<*, *>
            else {
                bytes += part.body.readByteString().size
                Regex("filename=\"([^\"]*)\"").find(disposition)?.let { names += it.groupValues[1] }
            }
        }
        val folder = store.find("loan_doc_folders", meta["loan_doc_folder_guid"])
        val guid = (meta["loan_doc_guid"] as String?) ?: store.newGuid()
        store.collection("loan_docs")!!.removeIf { it["guid"] == guid }
        val doc = mutableMapOf<String, Any?>(
            "id" to guid, "guid" to guid, "name" to (meta["name"] ?: names.firstOrNull() ?: "Document"), "title" to meta["name"],
            "loan_guid" to (meta["loan_guid"] ?: folder?.get("loan_guid")), "loan_app_guid" to meta["loan_app_guid"],
            "loan_doc_folder_guid" to folder?.get("guid"), "folder_guid" to folder?.get("guid"), "status" to "submitted",
            "notes" to "", "can_view" to true, "borrower_completed_at" to store.now(), "size" to bytes,
            "image_url" to "http://${request.requestUrl!!.host}:${request.requestUrl!!.port}/api/v1/loan_docs/$guid"
        )
        store.collection("loan_docs")!!.add(doc)
        return json(200, doc)
    }
}

/** Runs the stand-in alone: mvn -q -B test-compile exec:java [-Dport=3000] */
fun main() {
    val port = System.getProperty("port", "3000").toInt()
    StandInServer().start(port)
    println("stand-in server on http://localhost:$port (GraphQL /graphql, websocket ${ChatSocket.PATH})")
    Thread.currentThread().join()
}

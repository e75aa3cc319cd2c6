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
    private val pricing = Pricing(store)
    private val graphQl = GraphQlEndpoint(store, File(dir, "schema.graphqls"), chat, pricing)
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

    fun shutdown() {
        chat.closeAll()
        server.shutdown()
    }

    /** A loan, else a loan application, by its guid: credit v1 orders for either. */
    private fun loanOrApp(guid: String?) = store.find("loans", guid) ?: store.find("user_loan_apps", guid)

    /** A letter's loan or loan app, named by the request; one that names neither (a letter of no loan) an empty record. */
    private fun letterOwner(url: okhttp3.HttpUrl): MutableMap<String, Any?>? =
        if (url.queryParameter("loan_guid") == null && url.queryParameter("loan_app_guid") == null) mutableMapOf()
        else store.find("loans", url.queryParameter("loan_guid")) ?: store.find("user_loan_apps", url.queryParameter("loan_app_guid"))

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
                .setBody(graphQl.execute(request.body.readUtf8(), user, "${url.host}:${url.port}", url.queryParameter("group_id")))
            path == ChatSocket.PATH -> chat.upgrade(url.queryParameter("token"))
            // a property's code alone (the borrower drawer's sac): the signed-in user whose lender's code it is keeps her session
            path == "/auth/v1/sync" -> (store.parse(request.body.readUtf8()) as Map<*, *>).let { values ->
                if (user != null && values.keys == setOf("sac") && values["sac"] == user["activation_code"])
                    authenticated(user, request.getHeader("Authorization")!!.substringAfter("token="))
                else signIn(values, url.queryParameter("group_id")) }
            path == "/auth/v1/verify_email_token" -> verifyEmail((store.parse(request.body.readUtf8()) as Map<*, *>)["email_token"], url.queryParameter("group_id"))
            path == "/app_api/v1/user" -> signedIn { json(200, session(request.getHeader("Authorization")!!.substringAfter("token="), it)) }
            path == "/app_api/v1/logout" -> {
                store.sessions.remove(request.getHeader("Authorization")?.substringAfter("token="))
                json(200, mapOf("success" to true))
            }
            path == "/api/v1/news_feed/rss.xml" || path.startsWith("/blog/rss/") -> rss()
            // the pipeline's filter drawer: the sections of loans and of loan applications
            path == "/app_api/v1/custom_loan_filters.json" -> signedIn { json(200, store.data["custom_loan_filters"]) }
            // a letter's form (LoanForm) for a loan or loan app, with the answers that its record holds under the fields' keys;
            // for none (the pipeline's "New Pre-Qualification" names no loan) the form opens empty
            path.startsWith("/app_api/v1/letter_inputs/") -> signedIn {
                val form = store.collection("letter_inputs")!!.firstOrNull { it["letter_type"] == path.substringAfterLast('/') }
                    ?: return@signedIn json(404, mapOf("error" to "no such letter"))
                val owner = letterOwner(url)
                    ?: return@signedIn json(404, mapOf("error" to "no such loan"))
                val borrower = ((owner["borrower_pairs"] as List<*>?)?.firstOrNull() as Map<*, *>?)?.get("borrower") as Map<*, *>?
                val keys = (form["fields"] as List<*>).map { (it as Map<*, *>)["key"] }
                json(200, form + mapOf("values" to keys.associateWith { owner[it] ?: borrower?.get(it) }.filterValues { it != null }))
            }
            // a letter from its form's answers: kept as the loan's (or loan app's) letter (one without a loan with none),
            // answered as its PDF (base64) and the email that sends it
            request.method == "POST" && path.startsWith("/app_api/v1/letter_email_parameters/") -> signedIn {
                val type = path.substringAfterLast('/')
                val form = store.collection("letter_inputs")!!.firstOrNull { it["letter_type"] == type }
                    ?: return@signedIn json(404, mapOf("error" to "no such letter"))
                val owner = letterOwner(url)
                    ?: return@signedIn json(404, mapOf("error" to "no such loan"))
                val values = (store.parse(request.body.readUtf8()) as Map<*, *>)["values"] as Map<*, *>? ?: emptyMap<String, Any?>()
                store.collection("dynamicLetters")!!.add(mutableMapOf("guid" to store.newGuid(), "loan_guid" to owner["guid"],
                    "formType" to if (type == "pre_approval") "PRE_APPROVAL" else "PRE_QUAL", "letterAmount" to values["loan_amount"]?.toString(),
                    "createdAt" to store.now(), "artifact" to mapOf("guid" to store.newGuid())))
                val lines = listOf("${form["name"]}") + (form["fields"] as List<*>).map { it as Map<*, *> }.map { "${it["title"]}: ${values[it["key"]] ?: ""}" }
                json(200, mapOf("doc" to java.util.Base64.getEncoder().encodeToString(pdf(lines)), "subject" to form["name"],
                    "body" to "Your ${form["name"].toString().lowercase()} is attached.", "cc" to emptyList<String>(), "loan_doc_guid" to null))
            }
            path == "/app_api/v1/retrieve_glossary_terms.json" -> json(200, mapOf("terms" to store.collection("glossary_terms")))
            path == "/app_api/v1/credit_reports" ->
                json(200, mapOf("credit_reports" to store.collection("credit_reports")!!.filter { it["loan_guid"] == url.queryParameter("guid") }))
            // credit v1: the lender's authorization form (credit_auth_form), its answers filled from the loan's borrower (a loan app's: its answers) where the borrower holds them
            path == "/app_api/v1/credit_auth_form" -> signedIn {
                val loan = loanOrApp(url.queryParameter("guid")) ?: return@signedIn json(404, mapOf("error" to "no such loan"))
                val borrower = ((loan["borrower_pairs"] as List<*>?)?.firstOrNull() as Map<*, *>?)?.get("borrower") as Map<*, *>?
                    ?: (loan["loan_app_json"] as Map<*, *>?)?.get("values") as Map<*, *>? ?: emptyMap<String, Any?>()
                val form = store.data["credit_auth_form"] as Map<*, *>
                json(200, form + mapOf("values" to (form["fields"] as List<*>).map { (it as Map<*, *>)["key"] }.filter { it in borrower }.associateWith { borrower[it] }))
            }
            // an order from the form: the bureau (third-party) is not rebuilt; the order is kept as the loan's credit report, with the form's answers, and is done
            request.method == "POST" && path == "/app_api/v1/order_credit_from_form" -> signedIn { user ->
                val loan = loanOrApp(url.queryParameter("guid")) ?: return@signedIn json(404, mapOf("error" to "no such loan"))
                val guid = store.newGuid()
                val report = mutableMapOf<String, Any?>("id" to guid, "guid" to guid, "loan_guid" to loan["guid"], "status" to "success", "created_at" to store.now(), "updated_at" to store.now(),
                    "order_date" to store.now(), "credit_ref_number" to "CR-" + guid.take(8), "ordered_by" to user["guid"], "viewable_report" to false,
                    "owner" to mapOf("owner_guid" to loan["guid"], "loan_borrower" to mapOf("full_name" to (loan["borrower_full_name"] ?: loan["borrower_name"]))),
                    "credit_auth_form" to (store.parse(request.body.readUtf8()) as Map<*, *>)["credit_auth_form"])
                store.collection("credit_reports")!!.add(report)
                json(200, report)
            }
            path == "/app_api/v1/credit_report_status" -> signedIn {
                val report = store.find("credit_reports", url.queryParameter("guid")) ?: return@signedIn json(404, mapOf("error" to "no such credit report"))
                json(200, mapOf("status" to report["status"]))
            }
            // the county loan limits of the calculators (CountyDefaults: each county as "abb|state|county|fha|conventional|va")
            path == "/app_api/v1/retrieve_county_limits.json" -> json(200, store.data["county_limits"])
            path == "/api/v1/loan_docs.json" -> signedIn { upload(request, it) }
            // a document's file (its image_url): the one uploaded, or the one that data.json holds (base64)
            request.method == "GET" && path.startsWith("/api/v1/loan_docs/") -> signedIn {
                val doc = store.find("loan_docs", path.substringAfterLast('/'))
                val file = doc?.get("file") as String? ?: return@signedIn json(404, mapOf("error" to "no such document file"))
                MockResponse().setResponseCode(200).setHeader("Content-Type", doc["content_type"] ?: "application/octet-stream")
                    .setBody(okio.Buffer().write(java.util.Base64.getDecoder().decode(file)))
            }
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
            // the settings of the lender whose activation code the device holds (its code's custom_settings), else the app's
            path == "/api/v1/custom_settings" -> url.queryParameter("target_key").let { key ->
                store.deviceCodes[url.queryParameter("group_id")] = url.queryParameter("activation_code")
                json(200, mapOf(key to setting(key, url.queryParameter("activation_code"))))
            }
            path.startsWith("/group_profiles/json/") -> json(200, mapOf("loanOfficers" to experts(null)))
            path == "/profiles_api/v1/lo_lookup.json" ->
                json(200, mapOf("loanOfficers" to experts((store.parse(request.body.readUtf8()) as Map<*, *>)["search_text"] as String?)))
            path == "/api/v1/two_factor_auth/request_authentication" -> signedIn {
                json(200, mapOf("auth_methods" to listOf(
                    mapOf("auth_method" to "sms", "value" to "***-***-" + (it["phone"] as String).takeLast(4)),
                    mapOf("auth_method" to "email", "value" to it["email"]))))
            }
            path == "/api/v1/two_factor_auth/send_verification_code" -> signedIn {
                val code = (100000..999999).random().toString()
                store.collection("emails")!!.add(mutableMapOf("about" to it["guid"], "kind" to url.queryParameter("auth_method"), "text" to code, "at" to store.now()))
                json(200, mapOf("success" to true))
            }
            path == "/api/v1/two_factor_auth/authenticate" -> signedIn { user ->
                val sent = store.collection("emails")!!.lastOrNull { it["about"] == user["guid"] && (it["kind"] == "sms" || it["kind"] == "email") }
                // a wrong code gets no token (the app's "verification failed")
                if (sent == null || sent["text"] != url.queryParameter("code")) json(200, mapOf("error" to "The code is not valid."))
                else store.newGuid().let { token ->
                    // the token that the app sends back (sn-two-factor-auth-token) shows the check passed
                    store.collection("two_factor_tokens")!!.add(mutableMapOf("token" to token, "user_guid" to user["guid"], "at" to store.now()))
                    json(200, mapOf("token" to token, "phone" to user["phone"], "phone_needs_verification" to false))
                }
            }
            path == "/api/v1/two_factor_auth/verify_phone" -> signedIn { json(200, mapOf("success" to true, "phone" to url.queryParameter("phone"))) }
            path == "/app_api/v1/loan_app_status" -> {
                val app = store.find("user_loan_apps", url.queryParameter("loan_app_id")) ?: return json(404, mapOf("error" to "no such loan app"))
                json(200, mapOf(
                    "loan_app_id" to app["guid"], "started" to true, "submitted" to app["submitted"], "rejected" to (app["rejected"] ?: false),
                    "total_phases" to app["total_phases"], "phases_complete" to app["phases_complete"], "has_loan" to (app["loan_id"] != null),
                    "allow_changes" to (app["submitted"] != true), "use_embedded" to true))
            }
            // a loan application as LoanAppResponse reads it: its info (with its history, user_loan_app_logs) and its form (loan_app_json)
            path == "/app_api/v1/loan_app_info" -> signedIn {
                val app = store.find("user_loan_apps", url.queryParameter("loan_app_id")) ?: return@signedIn json(404, mapOf("error" to "no such loan app"))
                val appUser = store.find("app_users", app["app_user_guid"])
                json(200, mapOf(
                    "loan_app_info" to mapOf(
                        "loan_app_id" to app["guid"], "loan_guid" to app["loan_id"], "name" to app["borrower_name"], "status" to app["status_message"],
                        "submitted" to app["submitted"], "submitted_at" to app["submitted_at"], "created_at" to app["created_at"],
                        "created_at_index" to app["created_at_index"], "updated_at" to app["updated_at"], "started" to true,
                        "allow_edit" to (app["submitted"] != true), "allow_delete" to (app["submitted"] != true),
                        "total_phases" to app["total_phases"], "phases_complete" to app["phases_complete"],
                        "phase_labels" to app["phase_labels"], "user_loan_app_logs" to app["user_loan_app_logs"],
                        "allow_credit_order" to app["allow_credit_order"], "has_credit_reports" to store.collection("credit_reports")!!.any { it["loan_guid"] == app["guid"] },
                        // the page that fills the application in (a new one's, as create_user_loan_app keeps it, else its own)
                        "embedded_url" to (app["embedded_url"] ?: "http://${url.host}:${url.port}/loan_apps/${app["guid"]}/edit"),
                        "app_user" to appUser?.let { mapOf("guid" to it["guid"], "id" to it["id"], "name" to "${it["first_name"]} ${it["last_name"]}") }),
                    "loan_app_json" to app["loan_app_json"]))
            }
            path == "/app_api/v1/delete_loan_app" -> signedIn {
                val guid = (store.parse(request.body.readUtf8()) as Map<*, *>).values.firstOrNull()
                if (store.collection("user_loan_apps")!!.removeIf { it["guid"] == guid }) json(200, mapOf("success" to true))
                else json(404, mapOf("error" to "no such loan app"))
            }
            // a loan as LoanApi.getLoan reads it (Loan.LoanEntity.readLoan): its folders, each with its documents
            request.method == "GET" && Regex("/app_api/v1/loan/[^/]+").matches(path) -> signedIn {
                val loan = store.find("loans", path.substringAfterLast('/')) ?: return@signedIn json(404, mapOf("error" to "no such loan"))
                val folders = store.collection("loan_doc_folders")!!.filter { it["loan_guid"] == loan["guid"] }.map { folder ->
                    folder + mapOf("loanID_type" to "loan", "loanID_guid" to loan["guid"], "loanID_id" to loan["id"],
                        "loan_docs" to store.collection("loan_docs")!!.filter { it["loan_doc_folder_guid"] == folder["guid"] })
                }
                json(200, loan + mapOf("loan_guid" to loan["guid"], "archived" to (loan["active"] == false), "loan_doc_folders" to folders))
            }
            path.startsWith("/app_api/v1/loan/") && path.endsWith("/request_loan_access") -> signedIn {
                val loan = store.find("loans", path.split('/')[4]) ?: return@signedIn json(404, mapOf("error" to "no such loan"))
                store.collection("loan_access_requests")!!.add(mutableMapOf("loan_guid" to loan["guid"], "user_guid" to it["guid"], "at" to store.now()))
                json(200, mapOf("success" to true))
            }
            // VOA's sign-on (a third-party engine): the page of the borrower's asset verification that VOABouncerActivity opens
            path == "/api/v1/verification_of_assets/get_android_app_user_sso_url" -> signedIn {
                json(200, mapOf("sso_url" to "http://localhost:3000/voa/sso?key=${url.queryParameter("set_key")}&page=${url.queryParameter("page_number")}"))
            }
            // a loan's (or a borrower's) form requests
            request.method == "GET" && path == "/api/v1/form_requests" -> signedIn {
                json(200, mapOf("form_requests" to store.collection("form_requests")!!.filter { form ->
                    listOf("loan_guid" to "loan_guid", "app_user_guid" to "owner_guid").all { (arg, key) -> url.queryParameter(arg).let { it == null || form[key] == it } }
                }))
            }
            // a loan officer asks the loan's borrowers for a form of one of the lender's form types: one request each, on the type's form
            request.method == "POST" && path == "/api/v1/form_requests" -> signedIn { user ->
                val loan = store.find("loans", url.queryParameter("loan_guid")) ?: return@signedIn json(404, mapOf("error" to "no such loan"))
                val type = store.collection("custom_forms")!!.firstOrNull { it["form_type"] == url.queryParameter("form_type") }
                    ?: return@signedIn json(422, mapOf("error" to "no such form type"))
                val borrowers = (loan["borrower_pairs"] as List<*>).flatMap { listOf((it as Map<*, *>)["borrower"], it["co_borrower"]) }.filterIsInstance<Map<*, *>>()
                val asked = url.queryParameterValues("borrower_guids[]").mapNotNull { guid -> borrowers.firstOrNull { it["guid"] == guid } }
                if (asked.isEmpty()) return@signedIn json(422, mapOf("error" to "no borrower chosen"))
                asked.forEach { borrower ->
                    store.collection("form_requests")!!.add(mutableMapOf("guid" to store.newGuid(), "loan_guid" to loan["guid"], "loan_borrower_guid" to borrower["guid"],
                        "owner_guid" to ((borrower["app_user"] as Map<*, *>?)?.get("guid") ?: loan["app_user_guid"].takeIf { borrowers.first() === borrower }),
                        "form_type" to type["form_type"], "name" to type["name"], "status" to "pending", "owner_name" to borrower["full_name"], "owner_email" to borrower["email"],
                        "completed" to false, "allow_changes" to true, "allow_completed" to true, "created_at" to store.now(), "requested_by" to user["guid"],
                        "form_def" to (store.parse(store.toJson(type["form_def"])) as MutableMap<*, *>)))
                }
                json(200, mapOf("success" to true))
            }
            path.startsWith("/api/v1/form_requests/") -> signedIn { formRequest(request, path.removePrefix("/api/v1/form_requests/").split('/'), it) }
            // a document that the app views by its type and guid (a credit report, an AUS finding): where its PDF is
            path.startsWith("/app_api/v1/view_doc/") -> signedIn {
                val (type, guid) = path.removePrefix("/app_api/v1/view_doc/").split('/').let { it[0] to it.getOrNull(1) }
                if (viewable(type, guid) == null) return@signedIn json(404, mapOf("error" to "no such document"))
                json(200, mapOf("doc_url" to "/app_api/v1/doc_pdf/$type/$guid", "allow_share" to false, "require_passcode" to false))
            }
            // the loan officer read an appraisal's history row: each copy of it in the store (its loan's appraisal, a task's) is read
            request.method == "POST" && path == "/app_api/v1/mark_appraisal_history_item_read" -> signedIn {
                val rows = url.queryParameter("appraisal_history_guid")?.let { historyRows(store.data, it) }.orEmpty()
                if (rows.isEmpty()) return@signedIn json(404, mapOf("error" to "no such appraisal history item"))
                rows.forEach { it["servicer_read"] = true }
                json(200, mapOf("success" to true))
            }
            // that document as the servers render it: a PDF of its title and fields
            path.startsWith("/app_api/v1/doc_pdf/") -> signedIn {
                val (type, guid) = path.removePrefix("/app_api/v1/doc_pdf/").split('/').let { it[0] to it.getOrNull(1) }
                val item = viewable(type, guid) ?: return@signedIn json(404, mapOf("error" to "no such document"))
                MockResponse().setHeader("Content-Type", "application/pdf").setBody(okio.Buffer().write(pdf(listOf(type.replace('_', ' ').replaceFirstChar { it.uppercaseChar() }) +
                    item.filterValues { it is String || it is Number || it is Boolean }.map { (k, v) -> "$k: $v" })))
            }
            // the document names that the app suggests (RecommendationRepository): the signed-in user's lender's document definitions
            path == "/app_api/v1/doc_recommendations" -> signedIn { user ->
                val profile = store.collection("servicer_profiles")!!.firstOrNull { it["user_guid"] == user["guid"] }?.get("guid")
                    ?: store.collection("servicer_activation_codes")!!.firstOrNull { it["code"] == user["activation_code"] }?.get("servicer_profile_guid")
                json(200, mapOf("doc_names" to store.collection("effective_loan_doc_definitions")!!.filter { it["servicer_profile_guid"] == profile }
                    .map { mapOf("value" to it["name"], "tags" to emptyList<String>()) }))
            }
            // a loan's disclosure package: its assignments, the borrowers' (user_assignments) and the others'
            path == "/api/v1/disclosures" -> signedIn {
                val loanGuid = url.queryParameter("loan_guid")
                val assignments = store.collection("disclosure_assignments")!!.filter { it["loan_guid"] == loanGuid }
                val (borrowers, others) = assignments.partition { (it["assignee"] as Map<*, *>?)?.get("contact_type") == "app_user" }
                json(200, mapOf("packages" to if (assignments.isEmpty()) emptyList() else listOf(mapOf("guid" to "package-$loanGuid", "loan_guid" to loanGuid,
                    "name" to assignments.first()["sub_label"], "started_at" to assignments.mapNotNull { it["started_at"] as String? }.minOrNull(),
                    "user_assignments" to borrowers.map(::assignment), "other_assignments" to others.map(::assignment)))))
            }
            // the signed-in user's disclosure assignments still to do
            path == "/api/v1/incomplete_assignments" -> signedIn { user ->
                json(200, mapOf("assignments" to store.collection("disclosure_assignments")!!
                    .filter { it["completed"] != true && (it["assignee"] as Map<*, *>?)?.get("guid") == user["guid"] }.map(::assignment)))
            }
            // a disclosure assignment (LoanApi.getAssignment), as its sheet shows it with its actions
            request.method == "GET" && Regex("/api/v1/assignments/[^/]+").matches(path) -> signedIn {
                val assignment = store.find("disclosure_assignments", path.substringAfterLast('/')) ?: return@signedIn json(404, mapOf("error" to "no such assignment"))
                json(200, mapOf("assignment" to assignment(assignment)))
            }
            // a disclosure assignment's signing: the e-sign vendor's page for it (on this server), which sends the signer back to the lender's callback
            path.startsWith("/api/v1/assignments/") && path.endsWith("/entity") -> signedIn {
                val assignment = store.find("disclosure_assignments", path.split('/')[4]) ?: return@signedIn json(404, mapOf("error" to "no such assignment"))
                assignment["started"] = true
                assignment["started_at"] = assignment["started_at"] ?: store.now()
                json(200, mapOf("url" to "http://${url.host}:${url.port}/esign/${assignment["guid"]}", "url_type" to (assignment["action_type"] ?: "esign"),
                    "needs_two_factor_authentication" to (assignment["needs_two_factor_authentication"] ?: false), "allow_on_mobile" to (assignment["allow_on_mobile"] ?: true)))
            }
            path.startsWith("/esign/") -> {
                val assignment = store.find("disclosure_assignments", path.substringAfterLast('/')) ?: return json(404, mapOf("error" to "no such assignment"))
                // the vendor's return goes to the lender's host (its own address, which the signing page's host is not)
                MockResponse().setHeader("Content-Type", "text/html").setBody("<html><body><h1>${xml(assignment["name"])}</h1>" +
                    "<a href=\"http://127.0.0.1:${url.port}/esign_callback?assignment_guid=${assignment["guid"]}\">Sign</a></body></html>")
            }
            // the vendor's return when the signer has signed: the assignment is complete
            path == "/esign_callback" -> {
                val assignment = store.find("disclosure_assignments", url.queryParameter("assignment_guid")) ?: return json(404, mapOf("error" to "no such assignment"))
                assignment["completed"] = true
                assignment["completed_at"] = store.now()
                assignment["status"] = "completed"
                MockResponse().setHeader("Content-Type", "text/html").setBody("<html><body>Signed</body></html>")
            }
            path == "/api/v1/links" -> signedIn { links(request, url.queryParameter("contact_guid")) }
            path == "/integrations/v2/ob/new_pricing_form" -> signedIn { json(200, pricing.form(url.queryParameter("loan_guid"))) }
            path == "/integrations/v2/ob/search.json" -> signedIn { json(200, pricing.search(store.parse(request.body.readUtf8()) as Map<*, *>)) }
            path.startsWith("/integrations/v2/ob/search/") && path.endsWith("/fees") -> signedIn {
                pricing.fees(path.removePrefix("/integrations/v2/ob/search/").substringBefore('/'))?.let { json(200, it) } ?: json(404, mapOf("error" to "no such search"))
            }
            path.startsWith("/integrations/v2/ob/search/") && path.endsWith("/ineligible") -> signedIn {
                pricing.ineligible(path.removePrefix("/integrations/v2/ob/search/").substringBefore('/'))?.let { json(200, it) } ?: json(404, mapOf("error" to "no such search"))
            }
            // a loan officer as a contact (LoanApi.getServicerContact, read by LOContact's JSON mapper), by its profile's or its user's guid (the session's contact_guid)
            request.method == "GET" && path.startsWith("/app_api/v1/contact/servicer/") -> signedIn {
                val profile = store.find("servicer_profiles", path.substringAfterLast('/')) ?: store.collection("servicer_profiles")!!.firstOrNull { it["user_guid"] == path.substringAfterLast('/') }
                    ?: return@signedIn json(404, mapOf("error" to "no such loan officer"))
                json(200, mapOf("guid" to profile["guid"], "sid" to profile["id"], "servicerName" to profile["first_name"],
                    "servicerLastName" to profile["last_name"], "servicerEmail" to profile["email"], "servicerUnformattedPhone" to profile["phone"], "servicerWebsite" to profile["website"],
                    "servicerTitle" to profile["title"], "servicerLicense" to profile["nmls"]?.let { "NMLS #$it" }, "imgUrl" to profile["image_url"],
                    "effectiveCompanyName" to profile["company_name"], "defaultCode" to profile["code"], "partnersEnabled" to profile["partners_enabled"]))
            }
            // the texts that share a contact's app (LoanApi.getSharingContent): the lender's sharing_content, with the contact's name, its loan officer's name and short link
            path.startsWith("/app_api/v1/sharing_content/") -> signedIn { user ->
                val guid = path.substringAfterLast('/')
                val contact = store.find("servicer_profiles", guid) ?: store.find("partners", guid) ?: return@signedIn json(404, mapOf("error" to "no such contact"))
                val profiles = store.collection("servicer_profiles")!!
                val servicer = contact.takeIf { it in profiles } ?: profiles.firstOrNull { it["user_guid"] == (contact["added_by_guid"] ?: user["guid"]) }
                json(200, sharingContent(contact, servicer))
            }
            // the email that shares the app (LoanApi.getShareAppTemplate), as its preview shows it: the lender's sharing email of the share's
            // role (a partner's, else a borrower's), for the loan officer (by profile or user guid) and the partner that co-brands it
            path == "/app_api/v1/share_app_template" -> signedIn {
                val content = shareEmail(url.queryParameter("servicer_guid"), url.queryParameter("partner_guid"), url.queryParameter("share_type"))
                    ?: return@signedIn json(404, mapOf("error" to "no such loan officer"))
                MockResponse().setHeader("Content-Type", "text/html").setBody("<html><body><h3>${xml(content.first)}</h3>${content.second}</body></html>")
            }
            // that email sent to the address typed (ShareByEmailRequest): kept with the emails sent
            request.method == "POST" && path == "/app_api/v1/send_share_app_email" -> signedIn { user ->
                val body = store.parse(request.body.readUtf8()) as Map<*, *>
                val content = shareEmail(body["servicer_guid"] as String?, body["partner_guid"] as String?, body["share_type"] as String?)
                    ?: return@signedIn json(404, mapOf("error" to "no such loan officer"))
                store.collection("emails")!!.add(mutableMapOf("about" to (body["partner_guid"] ?: body["servicer_guid"]), "kind" to "send_share_app_email",
                    "text" to body["to_email"], "subject" to content.first, "body" to content.second, "by" to user["guid"], "at" to store.now()))
                json(200, mapOf("success" to true))
            }
            // a partner's or prospect's invitation sent again (LoanApi.resharePartnerInvite), kept with the emails sent
            path.startsWith("/servicer_settings/reshare_partner_invite_email/") -> signedIn {
                val inviter = store.find("servicer_profiles", path.substringAfterLast('/')) ?: store.find("partners", path.substringAfterLast('/'))
                    ?: return@signedIn json(404, mapOf("error" to "no such inviter"))
                val code = url.queryParameter("code_id")
                val invitee = store.find("prospects", code) ?: store.find("partners", code) ?: store.find("servicer_activation_codes", code)
                    ?: return@signedIn json(404, mapOf("error" to "no such invitation"))
                store.collection("emails")!!.add(mutableMapOf("about" to invitee["guid"], "kind" to "reshare_partner_invite_email",
                    "text" to (invitee["email"] ?: invitee["short_url"]), "by" to inviter["guid"], "mobile" to url.queryParameter("mobile"), "at" to store.now()))
                json(200, mapOf("success" to true))
            }
            // the share screen's prospect (LoanApi.createProspects, ProspectPost): a new one stored for the sharing loan officer, a known guid's updated
            request.method == "POST" && path == "/api/v1/prospects" -> signedIn { user ->
                val body = store.parse(request.body.readUtf8()) as Map<*, *>
                val servicer = store.find("servicer_profiles", body["contact_guid"]) ?: store.collection("servicer_profiles")!!.firstOrNull { it["user_guid"] == user["guid"] }
                json(200, mapOf("prospects" to (body["prospects"] as List<*>).map { p ->
                    p as Map<*, *>
                    val prospect = store.find("prospects", (p["guid"] as String?)?.ifBlank { null })
                        ?: mutableMapOf<String, Any?>("guid" to store.newGuid(), "created_at" to store.now(), "active" to true, "servicer_profile_guid" to servicer?.get("guid"), "servicer_profile_id" to servicer?.get("id"))
                            .also { it["id"] = it["guid"]; store.collection("prospects")!!.add(it) }
                    prospect.putAll(mapOf("first_name" to p["first_name"], "last_name" to p["last_name"], "email" to p["email"],
                        "unformatted_phone" to p["phone"], "note" to p["note"], "sent_text" to p["sent_text"], "sent_email" to p["sent_email"]))
                    prospect + ("phone" to p["phone"])
                }))
            }
            // the CRM sync of the contacts (a third-party engine): no CRM is configured
            path == "/api/v1/contacts/sync" -> signedIn { json(200, mapOf("data" to mapOf("is_configured" to false, "is_synchronizing" to false))) }
            // a partner (LoanApi.createPartnerContact, the partner flow): a new one stored with a guid of its own, a stored partner's guid updates
            // that partner; answered as the app reads a partner
            request.method == "POST" && path == "/app_api/v1/contact/partner" -> signedIn { user ->
                @Suppress("UNCHECKED_CAST")
                val body = store.parse(request.body.readUtf8()) as Map<String, Any?>
                val partner = store.find("partners", (body["guid"] as String?)?.ifBlank { null })
                    ?: mutableMapOf<String, Any?>("guid" to store.newGuid(), "added_by_guid" to user["guid"])
                        .also { it["id"] = it["guid"]; store.collection("partners")!!.add(it) }
                partner.putAll(body + mapOf("guid" to partner["guid"], "id" to partner["id"], "first_name" to body["name"],
                    "full_name" to "${body["name"]} ${body["last_name"]}"))
                json(200, partner)
            }
            // the loan officer's 1003 (LO1003WebActivity, with has_mobile_lo_1003_enabled): a plain page of the application's answers, whose script
            // hands the app its borrower (webkit.borrowerInformationUpdated), the name that the screen's title shows and the type that its menu opens;
            // the embedded loan app's too (EmbeddedLoanAppActivity, on the embedded_url of loan_app_info or create_user_loan_app: a new one's blank)
            request.method == "GET" && Regex("(/servicer_loans/[^/]+/loan_app|/loan_apps)/[^/]+/edit|/loan_apps/new").matches(path) -> {
                val app = store.find("user_loan_apps", path.removeSuffix("/edit").substringAfterLast('/'))
                    ?: mutableMapOf<String, Any?>().takeIf { path == "/loan_apps/new" } ?: return json(404, mapOf("error" to "no such loan app"))
                val form = app["loan_app_json"] as Map<*, *>?
                val values = form?.get("values") as Map<*, *>? ?: app
                val answers = (form?.get("fields") as List<*>?)?.map { (it as Map<*, *>)["title"] to values[it["key"]] }
                    ?: listOf("First name" to app["first_name"], "Last name" to app["last_name"], "Email" to app["email"])
                val borrower = app["borrower"] as Map<*, *>?
                val info = mapOf("borrower" to mapOf("name" to (borrower?.get("full_name") ?: app["borrower_name"]), "email" to (borrower?.get("email") ?: app["email"]),
                    "phone" to borrower?.get("cell_phone"), "appUserGuid" to app["app_user_guid"]))
                MockResponse().setHeader("Content-Type", "text/html").setBody("<html><head><title>${xml(form?.get("name") ?: "Loan application")}</title></head><body><dl>" +
                    answers.joinToString("") { (title, value) -> "<dt>${xml(title)}</dt><dd>${xml(value)}</dd>" } +
                    "</dl><script>webkit.borrowerInformationUpdated(JSON.stringify(${store.toJson(info)}))</script></body></html>")
            }
            // the borrower's web tasks (LanleVanActivity's page; the dashboard's in-app task route's with borrower_task_ui_refresh_enabled): a section for
            // each web task (lanleVan) of her loans' dashboards; the app calls the script's navigateTo(route) once the page has loaded, and its
            // navigateBack(), which leaves the task (webkit.close)
            path == "/borrower/task" || path == "/homehub/task" -> signedIn { user ->
                val loans = graphQl.borrowerLoans(user["guid"]).map { it["guid"] }
                val tasks = store.collection("dashboard_details")!!.filter { it["loanGuid"] in loans }
                    .flatMap { it["content"] as List<*> }.map { it as Map<*, *> }.filter { it["action"] == "lanleVan" }
                MockResponse().setHeader("Content-Type", "text/html").setBody("<html><body>" + tasks.joinToString("") {
                    "<section id=\"${xml((it["activationRoute"] as String?)?.trim('\''))}\" hidden><h2>${xml(it["title"])}</h2><p>${xml(it["subtitle"])}</p></section>" } +
                    "<script>window.navigateTo = route => document.getElementById(route).hidden = false; window.navigateBack = () => webkit.close('')</script></body></html>")
            }
            path == "/stats/collect" || path == "/app_api/v1/register_push_token" -> {
                store.collection("device_events")!!.add(mutableMapOf("path" to path, "query" to url.query, "body" to request.body.readUtf8(), "at" to store.now()))
                json(200, mapOf("success" to true))
            }
            else -> json(404, mapOf("error" to "the stand-in server does not answer ${request.method} $path"))
        }
    }

    /** The lender's sharing texts (sharing_content) with the contact's name, its loan officer's name and short link. */
    private fun sharingContent(contact: Map<String, Any?>?, servicer: Map<String, Any?>?): Map<Any?, String> {
        val url = store.collection("servicer_activation_codes")!!.firstOrNull { it["servicer_profile_guid"] == servicer?.get("guid") }?.get("short_url") ?: ""
        fun name(of: Map<String, Any?>?) = of?.get("full_name") ?: "${of?.get("first_name")} ${of?.get("last_name")}"
        return (store.data["sharing_content"] as Map<*, *>).mapValues {
            (it.value as String).replace("{name}", "${name(contact)}").replace("{servicer}", "${name(servicer)}").replace("{url}", "$url")
        }
    }

    /** The subject and body of the email that shares the app for a loan officer (profile or user guid), co-branded by a partner when one is given. */
    private fun shareEmail(servicerGuid: String?, partnerGuid: String?, shareType: String?): Pair<String?, String?>? {
        val servicer = store.find("servicer_profiles", servicerGuid) ?: store.collection("servicer_profiles")!!.firstOrNull { it["user_guid"] == servicerGuid } ?: return null
        val content = sharingContent(store.find("partners", partnerGuid?.ifBlank { null }) ?: servicer, servicer)
        val prefix = if (shareType == "partner") "partnerEmailSharing" else "emailSharing"
        return content["${prefix}Subject"] to content["${prefix}Body"]
    }

    /** A disclosure assignment as the REST answers carry it (Assignment.fromJson). */
    @Suppress("UNCHECKED_CAST")
    private fun assignment(a: Map<String, Any?>) = mapOf("guid" to a["guid"], "label" to a["name"], "sub_label" to a["sub_label"],
        "started_at" to a["started_at"], "completed_at" to a["completed_at"], "formatted_vendor" to a["formatted_vendor_name"],
        "completed" to (a["completed"] == true), "action_options" to a["user_assignments"],
        "assignee" to (a["assignee"] as Map<String, Any?>?)?.let { it + ("contact_guid" to it["guid"]) })

    /** A document that the app views (view_doc's types): a credit report or an AUS finding. */
    private fun viewable(type: String, guid: String?) = when (type) {
        "credit_report" -> store.find("credit_reports", guid)
        "aus_finding" -> store.find("aus_findings", guid)
        else -> null
    }

    /** The rows of an appraisal's history (appraisal_histories) that [value] holds with this guid, at any depth. */
    @Suppress("UNCHECKED_CAST")
    private fun historyRows(value: Any?, guid: String): List<MutableMap<String, Any?>> = when (value) {
        is Map<*, *> -> listOfNotNull((value as MutableMap<String, Any?>).takeIf { it["appraisal_history_guid"] == guid }) + value.values.flatMap { historyRows(it, guid) }
        is List<*> -> value.flatMap { historyRows(it, guid) }
        else -> emptyList()
    }

    /** A one-page PDF of [lines] (Helvetica, 12 pt). */
    private fun pdf(lines: List<String>): ByteArray {
        val text = lines.mapIndexed { i, line ->
            "BT /F1 12 Tf 50 ${742 - i * 18} Td (${line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")}) Tj ET"
        }.joinToString("\n")
        val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>", "<< /Length ${text.length} >>\nstream\n$text\nendstream")
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }

    /** The blog's and the news feed's RSS: an item of each of the store's articles (a video_url goes as a video enclosure). */
    private fun rss() = MockResponse().setResponseCode(200).setHeader("Content-Type", "application/rss+xml").setBody(
        "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel>" + store.collection("articles")!!.joinToString("") { a ->
            "<item><title>${xml(a["title"])}</title><link>${xml(a["url"])}</link><description>${xml(a["summary"])}</description>" +
                (a["video_url"]?.let { "<enclosure url=\"${xml(it)}\" type=\"video/mp4\"/>" } ?: "") + "</item>"
        } + "</channel></rss>")

    private fun xml(value: Any?) = value?.toString().orEmpty().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    private val REGISTER = mapOf("label" to "Create an account", "key" to "action", "value" to "register")

    /** Sign-ins that wait on a step (the loan officer, the terms), by the auth_guid that their values carry. */
    private val pendingSignIns = mutableMapOf<String, MutableMap<String, Any?>>()

    /** A setting of the lender of [code] (its activation code's custom_settings), else the app's own (custom_settings). */
    private fun setting(key: String?, code: String?): Any? =
        ((store.collection("servicer_activation_codes")!!.firstOrNull { it["code"] == code }?.get("custom_settings") as Map<*, *>?)
            ?.takeIf { it.containsKey(key) } ?: store.data["custom_settings"] as Map<*, *>)[key]

    /**
     * /auth/v1/sync: the users of the data file sign in with their password; any other pair is refused.
     * A user whose email_verified is false waits for the link of an email (email_tokens) first; one
     * with no loan officer (no activation_code) first chooses one, and one whose terms_accepted
     * is false first accepts the terms, which sets their consent record (user_consent_records, type 1).
     * The start offers the sign-in step and registration (the email, then a name and password,
     * which add the user to the store); the tab view's sign-in and sign-up tabs are these two steps.
     * A user whose lender signs in through its own provider (its code's sso_settings) is offered that
     * sign-in; one who signs up on a device that holds a lender's code is that lender's.
     */
    private fun signIn(values: Map<*, *>, group: String? = null): MockResponse {
        val email = values["email"] as String?
        val sso = store.collection("servicer_activation_codes")!!
            .firstOrNull { code -> store.collection("users")!!.any { it["email"] == email && it["activation_code"] == code["code"] } }?.get("sso_settings")
        if (sso != null) return json(200, mapOf(
            "success" to false, "values" to mapOf("email" to email), "current_state" to "sso",
            "current_state_definition" to mapOf("title" to "Sign in with your lender", "fields" to emptyList<Any>(),
                "primary_action" to mapOf("label" to "Continue with single sign-on", "custom_action" to "sso", "sso_settings" to sso))))
        @Suppress("UNCHECKED_CAST")
        val user = (store.user(email, values["password"] as String?) ?: pendingSignIns[values["auth_guid"]]) as MutableMap<String, Any?>?
        if (user != null && user["email_verified"] == false) return waitForEmail(user, values["auth_guid"] as String?)
        if (user != null && (user["activation_code"] == null || user["terms_accepted"] == false)) {
            val guid = (values["auth_guid"] as String?) ?: store.newGuid()
            pendingSignIns[guid] = user
            val code = values["activation_code"] as String?
            if (code != null && store.collection("servicer_profiles")!!.any { it["code"] == code }) user["activation_code"] = code
            if (user["activation_code"] == null) return json(200, mapOf(
                "success" to true, "values" to mapOf("email" to user["email"], "auth_guid" to guid), "current_state" to "choose_expert",
                "global_action_definitions" to mapOf("primary_action" to mapOf("label" to "Continue", "key" to "action", "value" to "continue")),
                "current_state_definition" to mapOf("title" to "Choose your loan officer", "fields" to listOf(
                    mapOf("key" to "activation_code", "type" to "expert_chooser", "hint" to "Name, city or code")))))
            if (values["terms_agreement"] == "true") {
                user["terms_accepted"] = true
                val records = store.collection("user_consent_records")!!
                (records.firstOrNull { it["user_id"] == user["id"] && it["consent_type"] == 1 }
                    ?: mutableMapOf<String, Any?>("id" to store.newGuid(), "user_id" to user["id"], "consent_type" to 1, "version" to 1).also { records.add(it) })["value"] = true
                pendingSignIns.remove(guid)
            } else return json(200, mapOf(
                "success" to false, "values" to mapOf("email" to user["email"], "auth_guid" to guid), "current_state" to "terms",
                "current_state_definition" to mapOf("title" to "Terms and Conditions", "t_and_c_button_text" to "Accept and continue",
                    "fields" to listOf(mapOf("key" to "terms_agreement", "type" to "agreement", "required" to true)),
                    "agreement_text_field" to mapOf("show_checkbox" to true, "agreement_texts" to listOf(mapOf(
                        "preview_text" to "I agree to the ", "link_text" to "Terms of Use", "modal_text" to "The terms of use of this app."))),
                    "primary_action" to mapOf("label" to "Accept", "key" to "action", "value" to "accept"))))
        }
        // the first sync sends nothing: the start, whose actions ask for the sign-in step or registration
        // (with the tab view on, the sign-in step itself: the tab view's first page)
        if (values.isEmpty() && setting("show_homehub_mobile_onboarding_flow", store.deviceCodes[group]) == "true") return signInStep(null, "")
        if (values.isEmpty()) return json(200, mapOf("success" to false, "values" to emptyMap<String, String>(), "current_state" to "start",
            "global_action_definitions" to mapOf("primary_action" to mapOf("label" to "Sign in", "key" to "action", "value" to "sign_in"),
                "secondary_action" to REGISTER)))
        val users = store.collection("users")!!
        val taken = "An account with this email already exists."
        when (values["action"]) {
            "register" -> return emailStep("")
            "check_email" -> return if (users.any { it["email"] == email }) emailStep(taken) else json(200, mapOf(
                "success" to false, "values" to mapOf("email" to email), "current_state" to "new_input_password",
                "current_state_definition" to mapOf("title" to "Create an account", "fields" to listOf(
                    mapOf("key" to "name", "type" to "name", "hint" to "Full name", "required" to true),
                    mapOf("key" to "new_password", "type" to "password", "hint" to "Password", "required" to true),
                    mapOf("key" to "confirm_new_password", "type" to "password", "hint" to "Confirm password", "required" to true)
                ), "primary_action" to mapOf("label" to "Create account", "key" to "action", "value" to "create_account", "validate" to true))))
            "create_account" -> {
                if (users.any { it["email"] == email }) return emailStep(taken)
                val name = (values["name"] as String?).orEmpty().trim()
                val added = mutableMapOf<String, Any?>("id" to ((users.maxOfOrNull { (it["id"] as String).toIntOrNull() ?: 0 } ?: 0) + 1).toString(),
                    "guid" to store.newGuid(), "email" to email, "password" to values["new_password"], "name" to name.substringBefore(' '),
                    "lastName" to name.substringAfter(' ', ""), "phone" to "", "account_type" to "app_user",
                    "activation_code" to store.deviceCodes[group]?.takeIf { code -> store.collection("servicer_activation_codes")!!.any { it["code"] == code } },
                    "terms_accepted" to false, "email_verified" to false, "created_at" to store.now())
                users.add(added)
                return waitForEmail(added, null)
            }
        }
        // the sign-in step asked for: shown with no error yet
        if (user == null) return signInStep(email, if (values["password"] == null) "" else "Invalid email or password.")
        return authenticated(user, store.signIn(user))
    }

    /** The sync's answer for a signed-in user: her session under [token]. */
    private fun authenticated(user: Map<String, Any?>, token: String) = json(200, mapOf(
        "success" to true, "values" to mapOf("email" to user["email"]), "current_state" to "authenticated",
        "authenticated_data" to session(token, user)
    ))

    private fun signInStep(email: String?, error: String) = json(200, mapOf(
        "success" to false, "error" to error, "values" to mapOf("email" to (email ?: "")), "current_state" to "auth_sign_in",
        "current_state_definition" to mapOf("title" to "Sign in", "error" to error, "fields" to listOf(
            mapOf("key" to "email", "type" to "email", "hint" to "Email", "required" to true),
            mapOf("key" to "password", "type" to "password", "hint" to "Password", "required" to true, "error" to error)
        ), "primary_action" to mapOf("label" to "Sign in", "progress_text" to "Signing in", "validate" to true), "secondary_action" to REGISTER)
    ))

    /** Registration's first step (the tab view's sign-up tab): the email, with the error of a taken one. */
    private fun emailStep(error: String) = json(200, mapOf(
        "success" to false, "error" to error, "values" to emptyMap<String, String>(), "current_state" to "new_input_email",
        "current_state_definition" to mapOf("title" to "Create an account", "error" to error, "fields" to listOf(
            mapOf("key" to "email", "type" to "email", "hint" to "Email", "required" to true, "error" to error)),
            "primary_action" to mapOf("label" to "Continue", "key" to "action", "value" to "check_email", "validate" to true),
            "secondary_action" to mapOf("label" to "Sign in", "key" to "action", "value" to "sign_in"))))

    /** The user waits for the email's link: each answer of this step sends one (an email token, valid for a day). */
    private fun waitForEmail(user: MutableMap<String, Any?>, authGuid: String?): MockResponse {
        val guid = authGuid ?: store.newGuid()
        pendingSignIns[guid] = user
        store.collection("email_tokens")!!.add(mutableMapOf("token" to store.newGuid(), "user_guid" to user["guid"],
            "expires_at" to java.time.Instant.now().plus(java.time.Duration.ofDays(1)).toString()))
        return json(200, mapOf(
            "success" to false, "values" to mapOf("email" to user["email"], "auth_guid" to guid), "current_state" to "post_auth_waiting_for_email_verification",
            "current_state_definition" to mapOf("title" to "Verify your email",
                "primary_action" to mapOf("label" to "Resend", "key" to "event", "value" to "complete"))))
    }

    /**
     * /auth/v1/verify_email_token: an email's link verifies its user's email once, before it expires, and
     * the user's sign-in goes on; any other token answers the sign-in step with its error.
     */
    private fun verifyEmail(token: Any?, group: String?): MockResponse {
        val link = store.collection("email_tokens")!!.firstOrNull { it["token"] == token }
        val user = store.collection("users")!!.firstOrNull { it["guid"] == link?.get("user_guid") }
        if (link == null || user == null || link["used"] == true || java.time.Instant.parse(link["expires_at"] as String) < java.time.Instant.now())
            return signInStep(null, "This link is invalid or has expired.")
        link["used"] = true
        user["email_verified"] = true
        val guid = pendingSignIns.entries.firstOrNull { it.value === user }?.key ?: store.newGuid()
        pendingSignIns[guid] = user
        return signIn(mapOf("auth_guid" to guid), group)
    }

    private fun session(token: String, user: Map<String, Any?>) = mapOf(
        "token" to token,
        "user" to mapOf(
            "id" to user["id"], "guid" to user["guid"], "email" to user["email"], "name" to user["name"],
            "last_name" to user["lastName"], "phone" to user["phone"], "account_type" to user["account_type"],
            "contact_guid" to user["guid"], "contact_type" to user["account_type"], "contact_id" to contactId(user),
            "default_activation_code" to user["activation_code"], "permissions" to user["permissions"],
            "ob_business_channels" to (user["ob_business_channels"] ?: emptyMap<String, Any>()), "created_at" to user["created_at"]
        )
    )

    /** The id of the user's contact: a loan officer's is their servicer profile's, another user's their own. */
    private fun contactId(user: Map<String, Any?>) =
        store.collection("servicer_profiles")!!.firstOrNull { it["user_guid"] == user["guid"] }?.get("id") ?: user["id"]

    /** The loan officers to choose from (each named whole), those whose name, city or code holds [search] when given. */
    private fun experts(search: String?) = store.collection("servicer_profiles")!!
        .filter { p -> search.isNullOrBlank() || listOf("full_name", "city", "code").any { (p[it] as String?)?.contains(search, ignoreCase = true) == true } }
        .map { mapOf("name" to it["full_name"], "sid" to it["id"], "code" to it["code"], "imageUrl" to it["image_url"], "city" to it["city"], "state" to it["state"], "zip" to it["zip"]) }

    /** /api/v1/links: a contact's links; POST adds the request's links (a stored link's id replaces it, a new one gets an id), DELETE takes out its link_ids. */
    private fun links(request: RecordedRequest, contactGuid: String?): MockResponse {
        val all = store.collection("links")!!
        val body = if (request.method == "GET") emptyMap<String, Any?>() else store.parse(request.body.readUtf8()) as Map<*, *>
        val contact = contactGuid ?: body["contact_guid"]
        when (request.method) {
            "POST" -> (body["links"] as List<*>).forEach { link ->
                @Suppress("UNCHECKED_CAST")
                val id = ((link as Map<String, Any?>)["id"] as String?)?.ifBlank { null }
                all.removeIf { id != null && it["id"] == id && it["contact_guid"] == contact }
                all.add((link + mapOf("id" to (id ?: store.newGuid()), "contact_guid" to contact)).toMutableMap())
            }
            "DELETE" -> all.removeIf { it["contact_guid"] == contact && it["id"] in (body["link_ids"] as List<*>) }
        }
        val mine = all.filter { it["contact_guid"] == contact }
        return json(200, mapOf(
            "links" to mine.filter { it["social"] != true }, "social_links" to mine.filter { it["social"] == true },
            "link_types" to store.collection("link_types"), "social_link_types" to emptyList<Any>()))
    }

    /** GET /api/v1/form_requests/{guid}: the request with its form (form_def); POST .../save and .../complete keep the answers ("values"), complete also completes it. */
    private fun formRequest(request: RecordedRequest, parts: List<String>, user: Map<String, Any?>): MockResponse {
        val form = store.find("form_requests", parts[0]) ?: return json(404, mapOf("error" to "no such form request"))
        if (request.method == "POST") {
            @Suppress("UNCHECKED_CAST")
            (form["form_def"] as MutableMap<String, Any?>)["values"] = (store.parse(request.body.readUtf8()) as Map<*, *>)["values"]
            if (parts.getOrNull(1) == "complete") {
                form["completed"] = true
                form["status"] = "completed"
                form["completed_at"] = store.now()
            }
        }
        // a request that needs the two-factor check asks for it until the user's token of a passed check comes with it
        val checked = store.collection("two_factor_tokens")!!.any { it["user_guid"] == user["guid"] && it["token"] == request.getHeader("sn-two-factor-auth-token") }
        return json(200, form + mapOf("needs_two_factor_authentication" to (form["needs_two_factor_authentication"] == true && !checked)))
    }

    /** POST/PUT /api/v1/loan_docs.json: the files are kept as one loan document of the folder that the "body" part names (its first file as its file), a borrower's as hers. */
    private fun upload(request: RecordedRequest, user: Map<String, Any?>): MockResponse {
        val boundary = request.getHeader("Content-Type")!!.substringAfter("boundary=")
        val reader = MultipartReader(request.body, boundary)
        var meta: Map<*, *> = emptyMap<String, Any?>()
        var bytes = 0L
        var file: ByteArray? = null
        var type: String? = null
        val names = mutableListOf<String>()
        while (true) {
            val part = reader.nextPart() ?: break
            val disposition = part.headers["Content-Disposition"].orEmpty()
            val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            if (name == "body") meta = store.parse(part.body.readUtf8()) as Map<*, *>
            else {
                val content = part.body.readByteArray()
                bytes += content.size
                if (file == null) { file = content; type = part.headers["Content-Type"] }
                Regex("filename=\"([^\"]*)\"").find(disposition)?.let { names += it.groupValues[1] }
            }
        }
        val folder = store.find("loan_doc_folders", meta["loan_doc_folder_guid"])
        val guid = (meta["loan_doc_guid"] as String?)?.takeIf { it.isNotBlank() } ?: store.newGuid() // a new document's is blank
        store.collection("loan_docs")!!.removeIf { it["guid"] == guid }
        val doc = mutableMapOf<String, Any?>(
            "id" to guid, "guid" to guid, "name" to (meta["name"] ?: names.firstOrNull() ?: "Document"), "title" to meta["name"],
            "loan_guid" to (meta["loan_guid"] ?: folder?.get("loan_guid")), "loan_app_guid" to meta["loan_app_guid"],
            "app_user_guid" to user["guid"].takeIf { user["account_type"] == "app_user" },
            "loan_doc_folder_guid" to folder?.get("guid"), "folder_guid" to folder?.get("guid"), "status" to "submitted",
            "notes" to "", "can_view" to true, "borrower_completed_at" to store.now(), "size" to bytes,
            "content_type" to type, "file" to file?.let { java.util.Base64.getEncoder().encodeToString(it) },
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

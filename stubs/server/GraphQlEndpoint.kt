// Stand-in for the app's servers (see StandInServer.kt): the GraphQL endpoint, on graphql-java with
// schema.graphqls. Every field is read from the store: a key of its object, else the store's
// collection of that name (at the root) or the objects of it that belong to its object, filtered by
// the field's arguments and paged by first/after. Mutations change the store and answer with what
// they changed.
package server

import graphql.ExecutionInput
import graphql.GraphQL
import graphql.GraphqlErrorBuilder
import graphql.execution.DataFetcherResult
import graphql.language.ArrayValue
import graphql.language.BooleanValue
import graphql.language.EnumValue
import graphql.language.FloatValue
import graphql.language.IntValue
import graphql.language.ObjectValue
import graphql.language.StringValue
import graphql.language.Value
import graphql.language.VariableReference
import graphql.schema.Coercing
import graphql.schema.DataFetcher
import graphql.schema.DataFetchingEnvironment
import graphql.schema.GraphQLFieldsContainer
import graphql.schema.GraphQLList
import graphql.schema.GraphQLObjectType
import graphql.schema.GraphQLScalarType
import graphql.schema.GraphQLType
import graphql.schema.GraphQLTypeUtil
import graphql.schema.TypeResolver
import graphql.schema.idl.FieldWiringEnvironment
import graphql.schema.idl.InterfaceWiringEnvironment
import graphql.schema.idl.RuntimeWiring
import graphql.schema.idl.ScalarInfo
import graphql.schema.idl.SchemaGenerator
import graphql.schema.idl.SchemaParser
import graphql.schema.idl.UnionWiringEnvironment
import graphql.schema.idl.WiringFactory
import java.io.File

/** How long the stand-in's CRM takes to sync a request (hermesSyncContacts). */
private const val SYNC_SECONDS = 3L

class GraphQlEndpoint(private val store: Store, schemaFile: File, private val chat: ChatSocket, private val pricing: Pricing) {
    private val paging = setOf("first", "after", "before", "last", "order", "search", "search_fields")

    private val graphQl: GraphQL = run {
        val registry = SchemaParser().parse(schemaFile)
        val wiring = RuntimeWiring.newRuntimeWiring()
        registry.scalars().keys.filterNot { ScalarInfo.isGraphqlSpecifiedScalar(it) }.forEach { name ->
            // input objects, enums and dates pass through as the JSON that carries them
            wiring.scalar(GraphQLScalarType.newScalar().name(name).coercing(object : Coercing<Any, Any> {
                override fun serialize(value: Any): Any = value
                override fun parseValue(value: Any): Any = value
                @Deprecated("graphql-java's older entry point") override fun parseLiteral(value: Any): Any = literal(value as Value<*>)!!
                // an object literal of the document may hold the operation's variables ({ loanGuid: $loanGuid })
                @Deprecated("graphql-java's older entry point") override fun parseLiteral(value: Any, variables: Map<String, Any?>): Any? =
                    literal(value as Value<*>, variables)
            }).build())
        }
        val byTypename = TypeResolver { env ->
            val name = (env.getObject<Any?>() as? Map<*, *>)?.get("__typename") as? String
            name?.let { env.schema.getObjectType(it) }
                ?: (env.fieldType as? graphql.schema.GraphQLUnionType)?.types?.first() as? GraphQLObjectType
                ?: env.schema.getImplementations(env.fieldType as graphql.schema.GraphQLInterfaceType).first()
        }
        wiring.wiringFactory(object : WiringFactory {
            override fun providesTypeResolver(environment: InterfaceWiringEnvironment) = true
            override fun getTypeResolver(environment: InterfaceWiringEnvironment) = byTypename
            override fun providesTypeResolver(environment: UnionWiringEnvironment) = true
            override fun getTypeResolver(environment: UnionWiringEnvironment) = byTypename
            override fun getDefaultDataFetcher(environment: FieldWiringEnvironment): DataFetcher<*> =
                if (environment.parentType.name == "Mutation") DataFetcher { mutate(it) } else DataFetcher { read(it) }
        })
        GraphQL.newGraphQL(SchemaGenerator().makeExecutableSchema(registry, wiring.build())).build()
    }

    /** A literal of the document as the JSON value that a variable would carry. */
    private fun literal(value: Value<*>, variables: Map<String, Any?> = emptyMap()): Any? = when (value) {
        is StringValue -> value.value
        is EnumValue -> value.name
        is BooleanValue -> value.isValue
        is IntValue -> value.value.toInt()
        is FloatValue -> value.value.toDouble()
        is ArrayValue -> value.values.map { literal(it, variables) }
        is ObjectValue -> value.objectFields.associate { it.name to literal(it.value, variables) }
        is VariableReference -> variables[value.name]
        else -> null
    }

    /** Runs a request in Apollo's form ({operationName, variables, query}) for the signed-in [user]. */
    fun execute(body: String, user: Map<String, Any?>?, host: String, group: String? = null): String {
        val request = store.parse(body) as Map<*, *>
        @Suppress("UNCHECKED_CAST")
        val input = ExecutionInput.newExecutionInput()
            .query(request["query"] as String)
            .operationName(request["operationName"] as String?)
            .variables((request["variables"] as Map<String, Any?>?) ?: emptyMap())
            .graphQLContext(mapOf("user" to (user ?: emptyMap<String, Any?>()), "host" to host) + listOfNotNull(group?.let { "group" to it }))
            .build()
        return store.toJson(graphQl.execute(input).toSpecification())
    }

    private fun user(env: DataFetchingEnvironment): Map<String, Any?> = env.graphQlContext.get("user")

    // Queries

    private fun read(env: DataFetchingEnvironment): Any? {
        val name = env.field.name
        val source = env.getSource<Any?>() as? Map<*, *>
        val args = env.arguments.filterValues { it != null }
        val value: Any? = when {
            // a loan's VOA orders in the store (not the loan's own figures): those that wait on the borrower (no report yet), and those whose ready report waits on the loan officer's approval
            source != null && (env.parentType as? GraphQLObjectType)?.name == "Loan" && name in setOf("pending_voa_orders", "needing_report_approval_voa_orders") ->
                store.collection("verification_orders")!!.count { it["loan_guid"] == source["guid"] && it["voa_type"] == "voa" && it["report_approved"] != true &&
                    (it["report_ready"] != true) == (name == "pending_voa_orders") }
            source != null && source.containsKey(name) -> source[name].let { held ->
                @Suppress("UNCHECKED_CAST")
                if (held is List<*> && args.isNotEmpty()) filter(held as List<MutableMap<String, Any?>>, args) else held
            }
            source == null && name == "ws_server" -> mapOf("connection_url" to "ws://${env.graphQlContext.get<String>("host")}${ChatSocket.PATH}")
            source == null && name == "user" -> user(env).filterKeys { it != "password" }
            // a loan officer's own profile (her pipeline's loan apps are its children)
            source == null && name == "servicer_profile" && args.isEmpty() && store.collection("servicer_profiles")!!.any { it["user_guid"] == user(env)["guid"] } ->
                store.collection("servicer_profiles")!!.first { it["user_guid"] == user(env)["guid"] }
            source == null && name == "calculator" -> calculate(args)
            source == null && name == "creditState" -> creditState(args["loanGuid"] ?: args["loanAppGuid"])
            source == null && name == "verificationBorrower" -> verificationBorrower(args["loanGuid"], args["borrowerType"])
            // VOA's order form: the lender's (voa_order_form), its answers from the loan's borrower and property
            source == null && name == "voa_order_form" -> (store.data["voa_order_form"] as Map<*, *>) + mapOf("values" to
                verificationBorrower(args["guid"], "BORROWER")?.let { b -> mapOf("first_name" to b["firstName"], "last_name" to b["lastName"], "email" to b["email"],
                    "phone" to b["phone"], "ssn" to b["ssn"], "dob" to b["dob"], "street1" to b["street1"], "city" to b["city"], "state" to b["state"], "zip" to b["zip"]) })
            source == null && name == "valvoRio" -> documentPortal(args["loanGuid"], args["folderGuid"], args["appUserGuid"])
            // the borrower dashboard's upload page of a folder (the first guid): its name, message, status and documents; she may add to it
            source == null && name == "mobile_loan_doc_upload_screen" -> store.find("loan_doc_folders", (args["guids"] as List<*>?)?.firstOrNull())?.let { folder ->
                mapOf("name" to folder["name"], "description" to folder["status_message"], "status" to folder["status"], "can_upload" to true,
                    "loan_docs" to store.collection("loan_docs")!!.filter { it["loan_doc_folder_guid"] == folder["guid"] }) }
            source == null && name == "loanDetails" -> loanDetails(args, user(env))
            // the borrower's drawer: her loans as property cards; a loan of hers that no stored context names is her context as it stands
            source == null && name == "contextPicker" -> borrowerLoans(args["appUserGuid"]).map { loan -> mapOf("__typename" to "PropertyCard",
                "title" to "Loan ${loan["loan_number"]}", "subtitle" to milestoneName(loan), "description" to ((loan["loan_property"] as Map<*, *>?)?.get("street") as String?).orEmpty(),
                "alertCount" to (loan["disclosure_alert_count"] ?: 0), "guid" to loan["guid"], "guidType" to "loan",
                "sac" to (store.collection("servicer_activation_codes")!!.firstOrNull { it["servicer_profile_guid"] == loan["servicer_profile_guid"] }?.get("code") as String?).orEmpty()) }
            source == null && name == "contextPickerContext" && args["loanGuid"] != null &&
                store.collection("context_picker_context")!!.none { it["appUserGuid"] == args["appUserGuid"] && it["loanGuid"] == args["loanGuid"] } ->
                borrowerLoans(args["appUserGuid"]).let { loans -> loans.firstOrNull { it["guid"] == args["loanGuid"] }?.let { loan -> mapOf("appUserGuid" to args["appUserGuid"],
                    "loanGuid" to loan["guid"], "sideMenuTitle" to "Loan ${loan["loan_number"]}", "sideMenuSubtitle" to milestoneName(loan), "showSwitchLoan" to (loans.size > 1)) } }
            // a loan's letters as their artifacts (the legacy details' letters row), each named as its type's letter_inputs
            source == null && name == "dynamicLetterArtifacts" -> store.collection("dynamicLetters")!!.filter { it["loan_guid"] == args["loanGuid"] }.map { letter ->
                val type = if (letter["formType"] == "PRE_APPROVAL") "pre_approval" else "prequal"
                mapOf("guid" to (letter["artifact"] as Map<*, *>?)?.get("guid"), "createdAt" to letter["createdAt"], "updatedAt" to letter["createdAt"],
                    "letterName" to store.collection("letter_inputs")!!.firstOrNull { it["letter_type"] == type }?.get("name"), "letterAmount" to letter["letterAmount"],
                    "borrowerFullName" to store.find("loans", letter["loan_guid"])?.get("borrower_full_name"), "dynamicLetter" to mapOf("guid" to letter["guid"]))
            }
            // a loan's latest document upload: the latest that a document of it was completed
            source != null && (env.parentType as? GraphQLObjectType)?.name == "Loan" && name == "latest_loan_doc_upload" ->
                store.collection("loan_docs")!!.filter { it["loan_guid"] == source["guid"] }.mapNotNull { it["borrower_completed_at"] as String? }.maxOrNull()
            // a locked loan's rate expires as its lock does (its ob_loan, as ob_lock_rate keeps it)
            source != null && (env.parentType as? GraphQLObjectType)?.name == "Loan" && name == "rate_expiration_time" ->
                if (source["rate_locked"] == true) (source["ob_loan"] as Map<*, *>?)?.get("rate_lock_expiration_date") else null
            // AUS: a loan's (or loan app's) findings of one engine, the latest last
            source == null && name in setOf("latestFinding", "getListQuery") -> ausFindings(args).let { if (name == "latestFinding") it.lastOrNull() else it }
            source == null && name == "ausFindingRecord" -> store.find("aus_findings", args["ausFindingGuid"])
            // a loan's document by its guid (a VOIE order's report)
            source == null && name == "document" -> store.find("loan_docs", args["guid"])
            // the lender's own engine integrations: none (the stand-in answers for the engines)
            source == null && name == "checkAusIntegrationStatus" -> mapOf("hasDu" to false, "hasLpa" to false)
            source == null && name == "effective_servicer_profile_settings" -> effectiveSettings(user(env))
            // what anyone may ask (an activation link's code, looked up by its key, the code itself): the device keeps the code it looked up
            source == null && name == "public" -> emptyMap<String, Any?>()
            name == "servicer_activation_code" && args["unique_key"] != null ->
                store.collection("servicer_activation_codes")!!.firstOrNull { it["code"] == args["unique_key"] }
                    ?.also { store.deviceCodes[env.graphQlContext.get<String?>("group")] = it["code"] as String? }
            // with no code given, the signed-in user's own activation code
            source == null && name == "servicer_activation_code" && (args["code"] as String?).isNullOrBlank() ->
                filter(store.collection("servicer_activation_codes")!!, mapOf("code" to user(env)["activation_code"]))
            source != null && (env.parentType as? GraphQLObjectType)?.name == "ServicerProfile" && name in profileTaskFields -> profileTasks(source, name, args, user(env))
            // a partner by its id, or by its guid, which the app passes as a contact's id (GetPartnerQuery; a partner's contact page looks its links up by it)
            source == null && name in setOf("partner", "contact_lookup") -> store.find("partners", args["id"])
            // a loan officer's (or a looked-up partner's) links: the store's links of his profile (as /api/v1/links keeps them), the social ones his social_links, each as a Link
            // (a blank label, as the partner flow saves a typed link, none: the page shows its URL)
            source != null && (env.parentType as? GraphQLObjectType)?.name in setOf("ServicerProfile", "ContactLookup") && name in setOf("effective_web_links", "social_links") ->
                store.collection("links")!!.filter { it["contact_guid"] == source["guid"] && (it["social"] == true) == (name == "social_links") }
                    .map { mapOf("url" to it["link_url"], "link_text" to (it["label"] as String?)?.ifBlank { null }, "link_type" to store.find("link_types", it["link_type_id"])) }
            // a loan officer's pipeline as his dashboard's milestones list it: his active loans (loans(filters: {active, servicer_profile_ids}))
            // counted at each current milestone (current_milestone: its step), and his loan apps (his user_loan_apps(filters: {active, servicer_profile_ids}))
            source != null && (env.parentType as? GraphQLObjectType)?.name == "ServicerProfile" && name == "loan_total_by_milestone" ->
                filter(store.collection("loans")!!, mapOf("active" to true, "servicer_profile_ids" to listOf(source["id"]))).let { loans ->
                    loans.mapNotNull(::currentMilestone).sortedBy { (it["step"] as Number).toInt() }.distinctBy { it["step"] }
                        .map { mapOf("milestone_name" to it["name"], "milestone_id" to "${(it["step"] as Number).toInt()}",
                            "milestone_count" to filter(loans, mapOf("current_milestone" to (it["step"] as Number).toInt())).size) }
                }
            source != null && (env.parentType as? GraphQLObjectType)?.name == "ServicerProfile" && name == "user_loan_app_total" ->
                filter(store.childrenOf(store.collection("user_loan_apps")!!, source.mapKeys { it.key.toString() }), mapOf("active" to true, "servicer_profile_ids" to listOf(source["id"]))).size
            // a loan's borrower and co-borrower are those of its first borrower pair
            source != null && (env.parentType as? GraphQLObjectType)?.name == "Loan" && name in setOf("borrower", "co_borrower") && source.containsKey("borrower_pairs") ->
                ((source["borrower_pairs"] as List<*>?)?.firstOrNull() as Map<*, *>?)?.get(name)
            source == null && name == "get_notifications" -> notificationPreferences(user(env))
            // a loan officer's top partners: the partners (buyer or seller agent) on his loans, by how many of them each is on
            source == null && name == "top_partners" -> store.collection("loans")!!.filter { it["servicer_profile_id"] == args["servicer_profile_id"] }
                .flatMap { loan -> listOfNotNull(loan["buyer_agent_guid"], loan["seller_agent_guid"]).distinct() }.groupingBy { it }.eachCount()
                .mapNotNull { (guid, count) -> store.find("partners", guid)?.plus("num_connected_loans" to count) }.sortedByDescending { it["num_connected_loans"] as Int }
            source == null && name == "ob_compliance_questions" -> pricing.complianceQuestions()
            // a loan's buyer or seller agent (LoanPartner) is read from the partner that the loan's *_agent_guid names: its partner is that one
            source != null && (env.parentType as? GraphQLObjectType)?.name == "LoanPartner" && name == "partner" && !source.containsKey("partner") -> source
            // CRM sync: the user's latest sync request (hermesSyncContacts keeps them), as far as the CRM's sync of it went
            source == null && name == "hermesSyncRequestQuery" -> syncRequest(user(env))
            name == "push_message_record_service" -> store.collection("push_message_records")!!
                .filter { it["user_guid"] == user(env)["guid"] && (args["loanGuid"] == null || it["loan_guid"] == args["loanGuid"]) }
                .let { mapOf("records" to it, "total_count" to it.size, "unread_count" to it.count { record -> record["read"] != true }) }
            // DU's casefile of a loan, as the underwriting screens read it: its latest finding of that engine in the engine's own
            // shape; findings can be asked for once DU has run on the loan, and none is newer than the store's, which holds each
            // finding as the engine answers
            source != null && (env.parentType as? GraphQLObjectType)?.name == "Loan" && name == "most_recent_aus_findings" ->
                casefile(source["guid"], args["aus_type"])
            source != null && (env.parentType as? GraphQLObjectType)?.name == "Loan" && name == "can_request_du_findings" ->
                casefile(source["guid"], "DESKTOP_UNDERWRITER") != null
            source != null && (env.parentType as? GraphQLObjectType)?.name == "Loan" && name == "new_du_findings_available" -> false
            source == null && name == "ausRequestQuery" -> store.find("aus_findings", args["guid"])?.let { finding ->
                mapOf("state" to if (finding["status"] == "COMPLETE") "FINISHED" else "RUNNING",
                    "errors" to (finding["findingErrors"] as List<*>?)?.map { (it as Map<*, *>)["message"] })
            }
            // a loan's disclosures: its assignments (with user_assignments, the borrowers'), and whether it has any
            source != null && (env.parentType as? GraphQLObjectType)?.name == "Loan" && name in setOf("disclosure_assignments", "has_disclosure_packages") ->
                store.collection("disclosure_assignments")!!.filter { it["loan_guid"] == source["guid"] }
                    .filter { args["user_assignments"] != true || (it["assignee"] as Map<*, *>?)?.get("contact_type") == "app_user" }
                    .let { if (name == "has_disclosure_packages") it.isNotEmpty() else it }
            // a loan may order VOA while it has no VOA order
            source != null && (env.parentType as? GraphQLObjectType)?.name == "Loan" && name in setOf("allow_voa_order", "has_voa_order") ->
                store.collection("verification_orders")!!.any { it["loan_guid"] == source["guid"] && it["voa_type"] == "voa" } == (name == "has_voa_order")
            name == "fromMe" -> source?.get("from_guid") == user(env)["guid"]
            name == "isMe" -> source?.get("guid") == user(env)["guid"]
            // a null *_guid links to nothing (anyByGuid(null) would match an object that has no guid)
            source != null && source.containsKey("${name}_guid") -> source["${name}_guid"]?.let { store.anyByGuid(it) }
            else -> {
                val items = store.collectionFor(name) ?: store.collectionFor(snake(name)) ?: emptyList() // nothing of that name
                val owned = if (source == null) items else store.childrenOf(items, source.mapKeys { it.key.toString() })
                filter(owned, args)
            }
        }
        return shape(value, env.fieldType, args)
    }

    /**
     * The user's notification preferences: each of the store's notification types, each channel on
     * or off as the user last set it (notification_settings, under "<slug>_email", "_push" or
     * "_sms" and the user's guid, as update_notification_setting stores it), else as the type has it.
     */
    private fun notificationPreferences(user: Map<String, Any?>): List<Map<String, Any?>> {
        val set = store.collection("notification_settings")!!.filter { it["account_guid"] == user["guid"] }.associate { it["slug"] to it["value"] }
        return store.collection("notification_types")!!.map { type ->
            type + listOf("email", "push", "sms").associate { "${it}_enabled" to (set["${type["slug"]}_$it"] ?: type["${it}_enabled"]) }
        }
    }

    /**
     * The signed-in user's latest CRM sync request (owned by the user or the user's servicer profile). A request
     * syncs for [SYNC_SECONDS]; then it is synced with the CRM that the user's settings select
     * (hermes_setting.hermes_selected_crm_partner), or has failed where they select none; the store keeps that end.
     */
    private fun syncRequest(user: Map<String, Any?>): Map<String, Any?>? {
        val owners = listOf(user["guid"]) + store.collection("servicer_profiles")!!.filter { it["user_guid"] == user["guid"] }.map { it["guid"] }
        val request = store.collection("hermes_sync_requests")!!.filter { it["owner_guid"] in owners }.maxByOrNull { it["createdAt"].toString() } ?: return null
        val done = java.time.Instant.parse(request["createdAt"].toString()).plusSeconds(SYNC_SECONDS)
        if (request["state"] == "SYNCING" && !java.time.Instant.now().isBefore(done)) {
            val crm = (effectiveSettings(user)?.get("hermes_setting") as Map<*, *>?)?.get("hermes_selected_crm_partner")
            request["state"] = if ((crm as String?).isNullOrEmpty()) "ERROR" else "SYNCED"
            request["updatedAt"] = done.toString()
        }
        return request
    }

    private val profileTaskFields = setOf("loan_tasks", "aggregate_loan_tasks", "unresolved_loan_tasks_count", "resolved_loan_tasks_count", "unresolved_loan_tasks_icons")

    /**
     * A loan officer's tasks: those of the loans of their profile (a borrower who asks, those of her
     * own loans of it), open until completed. The aggregates are the store's task events, each with its open tasks.
     */
    private fun profileTasks(profile: Map<*, *>, field: String, args: Map<String, Any?>, user: Map<String, Any?>): Any? {
        val loans = store.collection("loans")!!.filter { it["servicer_profile_guid"] == profile["guid"] &&
            (user["account_type"] != "app_user" || it in borrowerLoans(user["guid"])) }.map { it["guid"] }
        val all = store.collection("loan_tasks")!!.filter { it["loan_guid"] in loans }
        val open = all.filter { it["completed"] != true }
        return when (field) {
            "unresolved_loan_tasks_count" -> open.size
            "resolved_loan_tasks_count" -> all.size - open.size
            "unresolved_loan_tasks_icons" -> open.map { it["icon"] }.distinct()
            "aggregate_loan_tasks" -> store.collection("loan_task_events")!!.mapNotNull { event ->
                val tasks = (if (args["unresolved_filter"] == true) open else all).filter { it["eventId"] == event["event_id"] }
                if (tasks.isEmpty()) null
                else event + mapOf("total_tasks_count" to tasks.size, "loan_tasks" to mapOf("edges" to tasks.map { mapOf("node" to it) }))
            }
            else -> {
                var tasks = when {
                    args["unresolved_filter"] == true -> open
                    args["resolved_filter"] == true -> all - open.toSet()
                    else -> all
                }
                args["event_id"]?.let { id -> tasks = tasks.filter { it["eventId"] == id } }
                tasks = filter(tasks, args.filterKeys { it == "order" })
                (args["maximum_allowed"] as? Number)?.let { tasks = tasks.take(it.toInt()) }
                tasks
            }
        }
    }

    private fun snake(name: String) = name.replace(Regex("([a-z])([A-Z])")) { "${it.groupValues[1]}_${it.groupValues[2]}" }.lowercase()

    /** Keeps the items that match each argument that they hold, then the search text, then the order. */
    private fun filter(items: List<MutableMap<String, Any?>>, args: Map<String, Any?>): List<MutableMap<String, Any?>> {
        if ((items as List<*>).any { it !is Map<*, *> }) return items // a list of plain values
        var result = items
        for ((arg, wanted) in args) {
            if (arg in paging || wanted == null) continue // a null argument filters nothing (a partner's clients' loans(servicer_profile_guid: null))
            // an input object of filters (FilterLoanType's active, rate_locked, servicer_profile_ids, ...) holds arguments of its own
            @Suppress("UNCHECKED_CAST")
            if (arg == "filters" && wanted is Map<*, *>) { result = filter(result, (wanted as Map<String, Any?>).filterValues { it != null }); continue }
            // a loan's current milestone: its definition's step, the milestone_id of loan_total_by_milestone
            if (arg == "current_milestone") { result = result.filter { item -> (item["loan_milestones"] as List<*>?).orEmpty().any { (it as Map<*, *>)["isCurrentMilestone"] == true &&
                ((it["loan_milestone_definition"] as Map<*, *>?)?.get("step") as Number?)?.toInt()?.toString() == wanted.toString() } }; continue }
            // a loan's borrower is an app user (is_connected) when the loan has one (app_user_guid)
            if (arg == "is_connected") { result = result.filter { (it["app_user_guid"] != null) == wanted }; continue }
            // a loan app's status filter, "submitted" or "in progress": whether the app is submitted (its status is an object)
            if (arg == "status" && wanted in setOf("submitted", "in progress") && items.any { it["status"] is Map<*, *> }) {
                result = result.filter { (it["submitted"] == true) == (wanted == "submitted") }; continue
            }
            // a verification order's status filter: those whose report is ready or was refreshed
            if (arg == "status_filters" && wanted is Map<*, *>) {
                if (wanted["with_report_ready_or_refreshed"] == true) result = result.filter { it["report_ready"] == true || it["report_refreshed_at"] != null }
                continue
            }
            // a list of ids matches the key of one (servicer_profile_ids: servicer_profile_id)
            val key = listOf(arg, snake(arg), snake(arg).removePrefix("${snake(arg).substringBefore('_')}_"), snake(arg).removeSuffix("s"))
                .firstOrNull { k -> items.any { it.containsKey(k) } } ?: continue
            result = result.filter { item ->
                val value = item[key]
                if (wanted is List<*>) value in wanted || (value is List<*> && value.any { it in wanted })
                else value == wanted || value?.toString() == wanted.toString() || (value is List<*> && wanted in value)
                    || (value is Number && wanted is Number && value.toDouble() == wanted.toDouble()) // data.json's numbers are doubles
            }
        }
        (args["search"] as? String)?.takeIf { it.isNotBlank() }?.let { text ->
            @Suppress("UNCHECKED_CAST")
            val fields = args["search_fields"] as? List<String>
            result = result.filter { item ->
                // a field names the keys that begin with it (borrower: a loan's borrower_full_name, an application's borrower_name)
                item.filterKeys { key -> fields == null || fields.any { key == it || key.startsWith(snake(it)) } }.values.any { it is String && it.contains(text, ignoreCase = true) }
            }
        }
        (args["order"] as? String)?.let { order ->
            val key = order.substringBefore(' ').removePrefix("-")
            val sorted = result.sortedBy { it[key]?.toString() ?: it[snake(key)]?.toString() ?: it[key.replace(Regex("_([a-z])")) { m -> m.groupValues[1].uppercase() }]?.toString() }
            result = if (order.startsWith("-") || order.endsWith("DESC", ignoreCase = true)) sorted.reversed() else sorted
        }
        return result
    }

    /** Fits a value to the field's type: a list, one object, or a page of a connection. */
    private fun shape(value: Any?, type: GraphQLType, args: Map<String, Any?>): Any? {
        val bare = GraphQLTypeUtil.unwrapNonNull(type)
        if (bare is GraphQLList) return if (value is List<*> || value == null) value else listOf(value)
        if (value !is List<*>) return value
        val container = bare as? GraphQLFieldsContainer ?: return value.firstOrNull()
        if (container.getFieldDefinition("nodes") == null && container.getFieldDefinition("edges") == null) return value.firstOrNull()
        val start = (args["after"] as? String)?.toIntOrNull()?.plus(1) ?: 0
        val end = minOf(value.size, start + ((args["first"] as? Number)?.toInt() ?: value.size))
        val page = if (start < end) value.subList(start, end) else emptyList()
        return mapOf(
            "nodes" to page,
            "edges" to page.mapIndexed { i, node -> mapOf("cursor" to "${start + i}", "node" to node) },
            "filteredTotal" to value.size, "totalCount" to value.size, "total_count" to value.size,
            "pageInfo" to mapOf(
                "startCursor" to "$start", "endCursor" to if (end > 0) "${end - 1}" else null,
                "hasNextPage" to (end < value.size), "hasPreviousPage" to (start > 0)
            )
        )
    }

    /**
     * Where a loan's credit stands, in the app's CreditStateEnum and BorrowerAuthorizationState: a
     * report of the loan is received (the bureau answers at once), else as far as its authorization
     * went.
     */
    private fun creditState(loanGuid: Any?): Map<String, Any?> {
        val steps = store.collection("credit_authorizations")!!.filter { it["loan_guid"] == loanGuid || it["loan_app_guid"] == loanGuid }.map { it["action"] }
        val authorization = when {
            "creditAuthorizationConsent" in steps -> "AUTHORIZED"
            steps.isNotEmpty() -> "PENDING"
            else -> "NONE"
        }
        val report = store.collection("creditReports")!!.firstOrNull { it["loan_guid"] == loanGuid || it["loan_app_guid"] == loanGuid }
        val state = when {
            // a pull stays ordered: no bureau answers the stand-in
            report != null -> (if (report["creditType"].toString().equals("HARD", ignoreCase = true)) "HARD_" else "SOFT_") +
                (if (report["status"] == "ordered") "ORDERED" else "RECEIVED")
            authorization == "PENDING" -> "AUTHORIZATION_PENDING"
            else -> "NOT_ORDERED"
        }
        return mapOf("state" to state,
            "borrowerAuthorizationState" to mapOf("authorizationState" to authorization), "coBorrowerAuthorizationState" to null)
    }

    private fun ausFindings(args: Map<String, Any?>): List<MutableMap<String, Any?>> =
        store.collection("aus_findings")!!.filter { finding ->
            (args["provider"] == null || finding["provider"] == args["provider"]) &&
                ((args["loanGuid"] as String?).orEmpty().let { it != "" && finding["loan_guid"] == it } ||
                    (args["loanAppGuid"] as String?).orEmpty().let { it != "" && finding["loan_app_guid"] == it })
        }.sortedBy { it["submissionAt"].toString() }

    /** A loan's latest finding of an engine (AutomatedUnderwritingSystemType) as that engine's casefile (AusFinding). */
    private fun casefile(loanGuid: Any?, ausType: Any?): Map<String, Any?>? {
        val loan = store.find("loans", loanGuid) ?: return null
        val finding = ausFindings(mapOf("loanGuid" to loanGuid, "provider" to if (ausType == "LOAN_PRODUCT_ADVISOR") "LPA" else "DU")).lastOrNull() ?: return null
        val property = loan["loan_property"] as Map<*, *>?
        fun ratio(key: String) = (finding[key] as Number?)?.toInt()
        return mapOf("aus_identifier" to finding["guid"], "lender_loan_number" to loan["loan_number"], "submitted_by" to "",
            "recommendation" to ((finding["recommendations"] as List<*>?)?.firstOrNull() as Map<*, *>?)?.get("message").let { it ?: finding["riskAssessment"] ?: "" },
            "submission_date" to finding["submissionAt"], "results_date" to finding["submissionAt"],
            "analysis" to mapOf("ltv" to ratio("loanToValueRatio"), "cltv" to ratio("combinedLoanToValueRatio"),
                "housing_expense_ratio" to finding["frontendDebtToIncomeRatio"], "total_expense_ratio" to finding["backendDebtToIncomeRatio"]),
            // DU's loan type codes: 01 conventional, 02 VA, 03 FHA
            "loan_detail" to mapOf("loan_type_code" to mapOf<Any?, String>("CONVENTIONAL" to "01", "VA" to "02", "FHA" to "03")[finding["loanType"]],
                "interest_rate" to (loan["ob_loan"] as Map<*, *>?)?.get("rate"), "combined_loan_amount" to finding["loanAmount"]),
            "property" to mapOf("sales_price" to finding["purchasePrice"], "property_street_address" to property?.get("street"),
                "property_city" to property?.get("city"), "property_state" to property?.get("state"), "property_zip_code" to property?.get("zip")),
            "borrowers" to listOf(mapOf("applicant_id" to 1, "borrower_name" to loan["borrower_full_name"])))
    }

    /**
     * An engine's plain findings for a loan (or loan app), answered at once from its file: approved, with the loan's price
     * (its purchase price, else its property value), amount and their ratio; each category of the comparison eligible.
     */
    private fun ausOrder(loanGuid: Any?, loanAppGuid: Any?, provider: Any?): MutableMap<String, Any?> {
        val loan = store.find("loans", loanGuid)
        val price = ((loan?.get("purchase_price") ?: loan?.get("property_value")) as Number?)?.toDouble()
        val amount = (loan?.get("loan_amount") as Number?)?.toDouble()
        val ltv = if (price != null && amount != null && price > 0) Math.round(amount / price * 10000) / 100.0 else null
        val attributes = mapOf("loanType" to ((loan?.get("loan_type") as String?)?.uppercase() ?: "CONVENTIONAL"), "purchasePrice" to price,
            "loanAmount" to amount, "loanToValueRatio" to ltv, "combinedLoanToValueRatio" to ltv, "highTotalLoanToValueRatio" to ltv)
        val recommendations = listOf(mapOf("message" to "Approve/Eligible"))
        val guid = store.newGuid()
        // the engine's findings report, as a document of the finding (a PDF that the server renders from it)
        val documents = listOf(mapOf("guid" to "$guid-report", "name" to "$provider findings", "fileUrl" to "/app_api/v1/doc_pdf/aus_finding/$guid"))
        return (mutableMapOf<String, Any?>("guid" to guid, "loan_guid" to loanGuid, "loan_app_guid" to loanAppGuid, "provider" to provider,
            "riskAssessment" to "APPROVED", "status" to "COMPLETE", "submissionAt" to store.now(), "findingErrors" to emptyList<Any>(),
            "recommendations" to recommendations, "documents" to documents,
            "comparableFinding" to listOf("assets", "income", "credit", "collateral", "affordability").associateWith {
                mapOf("description" to it.replaceFirstChar { c -> c.uppercaseChar() }, "status" to "eligible", "recommendations" to recommendations, "comparableAttributes" to attributes)
            }) + attributes).toMutableMap()
    }

    /**
     * The borrower's document portal: a loan's folders as cards of a slider, then its documents in no folder; with a folder (or
     * "view_all"), that folder's documents as document buttons. Icons are named as the app's
     * drawables (sn-icon-folder is drawable sn_icon_folder).
     */
    private fun documentPortal(loanGuid: Any?, folderGuid: Any?, appUserGuid: Any?): List<Map<String, Any?>> {
        fun cards(docs: List<Map<String, Any?>>) = docs.map { mapOf("__typename" to "DocumentCardButton", "title" to (it["title"] ?: it["name"]), "subtitle" to (it["status"] ?: ""),
            "icon" to "sn-icon-document", "iconColor" to "#5F6368", "actionIcon" to "sn-icon-document", "documentType" to "LoanDoc", "documentGuid" to it["guid"]) }
        if (folderGuid != null) return cards(store.collection("loan_docs")!!
            .filter { it["loan_guid"] == loanGuid && (folderGuid == "view_all" || it["loan_doc_folder_guid"] == folderGuid) })
        val folders = store.collection("loan_doc_folders")!!.filter { it["loan_guid"] == loanGuid }
        return listOf(mapOf("__typename" to "CardSlider", "title" to mapOf("title" to "Folders", "headingLevel" to "sn-title-2", "count" to folders.size, "countColor" to "#5F6368"),
            "cards" to folders.map { mapOf("__typename" to "DocumentFolderCard", "title" to it["name"], "subtitle" to (it["status_message"] ?: ""), "image" to "sn-icon-folder", "guid" to it["guid"]) }),
            // the portal's upload: a scan, a PDF or a picture, into a folder that the borrower picks
            mapOf("__typename" to "SmallButton", "title" to "Add a document", "icon" to "sn-icon-document", "action" to "add_document", "actionIcon" to "sn-icon-document", "wrapInCard" to true)) +
            // the documents in no folder: the loan's, and those that its borrower sent with no loan
            cards(store.collection("loan_docs")!!.filter { it["loan_doc_folder_guid"] == null &&
                (it["loan_guid"] ?: it["app_user_guid"]).let { owner -> owner != null && (owner == loanGuid || owner == appUserGuid) } })
    }

    /**
     * "My Loan" (loanDetails): with a folder, its documents as tasks; with a loan, its title, its current
     * milestone and its document folders as tasks; with none, a title for each active loan of the app user.
     */
    private fun loanDetails(args: Map<String, Any?>, user: Map<String, Any?>): Map<String, Any?> {
        val loan = store.find("loans", args["loanGuid"])
        fun header(loan: Map<String, Any?>) = mapOf("__typename" to "LoanDetailsHeader", "title" to "Loan ${loan["loan_number"]}", "type" to "header",
            "loanGuid" to loan["guid"], "badgeCount" to store.collection("loan_doc_folders")!!.count { it["loan_guid"] == loan["guid"] && it["status"] != "complete" })
        val folder = args["loanDocFolderGuid"]
        val rows = if (folder != null) store.collection("loan_docs")!!.filter { it["loan_doc_folder_guid"] == folder }
            .map { mapOf("__typename" to "LoanDetailsLoanTask", "task" to it + ("__typename" to "LoanDoc")) }
        else if (loan == null) store.collection("loans")!!.filter { it["app_user_guid"] == args["appUserGuid"] && it["active"] != false }.map(::header)
        else {
            val milestones = loan["loan_milestones"] as List<*>? ?: emptyList<Any>()
            val current = milestones.firstOrNull { (it as Map<*, *>)["isCurrentMilestone"] == true } as Map<*, *>?
            listOfNotNull(header(loan), current?.let { mapOf("__typename" to "LoanDetailsLoanProgress", "displaySmaller" to false, "displayAccessory" to false,
                "loanGuid" to loan["guid"], "totalMilestoneCount" to milestones.size, "milestone" to it + ("loan_id" to loan["id"])) }) +
                // the loan's tasks: a loan officer may add one (the requirement sheet); a borrower sees the disclosures and form requests
                // that are hers, a loan officer all of the loan's
                listOfNotNull(if (user["account_type"] == "app_user") null else mapOf("__typename" to "LoanDetailsLoanTask", "task" to mapOf("__typename" to "LoanDetailsAddLoanTask",
                    "title" to "Add a task", "loanGuid" to loan["guid"], "borrowerId" to (((loan["borrower_pairs"] as List<*>?)?.firstOrNull() as Map<*, *>?)?.get("borrower") as Map<*, *>?)?.get("id")))) +
                store.collection("disclosure_assignments")!!.filter { it["loan_guid"] == loan["guid"] && (user["account_type"] != "app_user" || (it["assignee"] as Map<*, *>?)?.get("guid") == user["guid"]) }
                    .map { mapOf("__typename" to "LoanDetailsLoanTask", "task" to it + ("__typename" to "DisclosureAssignment")) } +
                store.collection("form_requests")!!.filter { it["loan_guid"] == loan["guid"] && (user["account_type"] != "app_user" || it["owner_guid"] == user["guid"]) }
                    .map { mapOf("__typename" to "LoanDetailsLoanTask", "task" to it + ("__typename" to "CustomFormRequest")) } +
                store.collection("loan_doc_folders")!!.filter { it["loan_guid"] == loan["guid"] }.map { folder ->
                    mapOf("__typename" to "LoanDetailsLoanTask", "task" to folder + mapOf("__typename" to "LoanDocFolder",
                        "owning_loan_guid" to loan["guid"], "owning_app_user_guid" to loan["app_user_guid"]))
                }
        }
        return mapOf("loanDetailsContext" to mapOf("appUserGuid" to args["appUserGuid"], "loanGuid" to loan?.get("guid"),
            "loanAppGuid" to args["loanAppGuid"], "loanDocFolderGuid" to folder, "canUploadDocs" to true), "loanDetailsRows" to rows)
    }

    /** A borrower's loans: those that are hers (app_user_guid), and those that her stored contexts (context_picker_context) name. */
    fun borrowerLoans(appUserGuid: Any?): List<Map<String, Any?>> {
        val named = store.collection("context_picker_context")!!.filter { it["appUserGuid"] == appUserGuid }.map { it["loanGuid"] }
        return store.collection("loans")!!.filter { appUserGuid != null && (it["app_user_guid"] == appUserGuid || it["guid"] in named) }
    }

    /** A loan's current milestone: the definition of the one of its loan_milestones that is current. */
    private fun currentMilestone(loan: Map<String, Any?>): Map<*, *>? = ((loan["loan_milestones"] as List<*>?).orEmpty()
        .firstOrNull { (it as Map<*, *>)["isCurrentMilestone"] == true } as Map<*, *>?)?.get("loan_milestone_definition") as Map<*, *>?

    private fun milestoneName(loan: Map<String, Any?>): String = (currentMilestone(loan)?.get("name") as String?).orEmpty()

    /**
     * The settings in effect for the signed-in user: their servicer's (the entry without an
     * app_user_guid), with each group overlaid by the user's own entry where there is one.
     */
    private fun effectiveSettings(user: Map<String, Any?>): Map<String, Any?>? {
        val entries = store.collection("effective_servicer_profile_settings")!!
        val base = entries.firstOrNull { it["app_user_guid"] == null } ?: return null
        val own = entries.firstOrNull { it["app_user_guid"] != null && it["app_user_guid"] == user["guid"] } ?: return base
        return base + own.filterKeys { it != "app_user_guid" }.mapValues { (group, values) ->
            val held = base[group]
            @Suppress("UNCHECKED_CAST")
            if (held is Map<*, *> && values is Map<*, *>) (held as Map<String, Any?>) + (values as Map<String, Any?>) else values
        }
    }

    /** The borrower (or co-borrower) of a loan as the VOIE order form asks for them, with the loan's property address. */
    private fun verificationBorrower(loanGuid: Any?, borrowerType: Any?): Map<String, Any?>? {
        val loan = store.find("loans", loanGuid) ?: return null
        val pair = (loan["borrower_pairs"] as List<*>?)?.firstOrNull() as Map<*, *>? ?: return null
        val borrower = pair[if (borrowerType.toString().contains("co", ignoreCase = true)) "co_borrower" else "borrower"] as Map<*, *>? ?: return null
        val property = loan["loan_property"] as Map<*, *>?
        return mapOf("firstName" to borrower["first_name"], "lastName" to borrower["last_name"], "email" to borrower["email"],
            "phone" to borrower["cell_phone"], "street1" to property?.get("street"), "city" to property?.get("city"),
            "state" to property?.get("state"), "zip" to property?.get("zip"), "ssn" to borrower["ssn"], "dob" to borrower["dob"])
    }

    /** The mortgage calculator: a fixed-rate loan's monthly payment and its parts, from the screen's inputs. */
    private fun calculate(args: Map<String, Any?>): Map<String, Any?> {
        fun arg(name: String) = (args[name] as? Number)?.toDouble() ?: 0.0
        val price = if (arg("purchasePrice") > 0) arg("purchasePrice") else arg("estimatedValue")
        val loan = if (arg("currentBalance") > 0) arg("currentBalance") else price - arg("downPayment")
        val months = (if (arg("term") > 50) arg("term") else arg("term") * 12).takeIf { it > 0 } ?: 360.0
        val rate = arg("annualInterestRate") / 100 / 12
        val principalAndInterest = if (rate == 0.0) loan / months else loan * rate / (1 - Math.pow(1 + rate, -months))
        val taxes = price * arg("annualTaxRate") / 100 / 12
        val insurance = price * arg("annualHomeownersInsuranceRate") / 100 / 12
        val mortgageInsurance = if (price > 0 && arg("downPayment") / price < 0.2 && arg("currentBalance") == 0.0) loan * 0.005 / 12 else 0.0
        val payment = principalAndInterest + taxes + insurance + mortgageInsurance + arg("monthlyHoaExpenses") + arg("annualOtherExpenses") / 12
        return mapOf(
            "purchasePrice" to price, "downPaymentValue" to arg("downPayment"), "loanAmount" to loan,
            "annualPercentageRate" to arg("annualInterestRate"), "hasFees" to false,
            "monthlyPrincipalAndInterest" to principalAndInterest, "monthlyPropertyTaxes" to taxes,
            "monthlyHomeownersInsurance" to insurance, "monthlyMortgageInsurance" to mortgageInsurance,
            "monthlyHoa" to arg("monthlyHoaExpenses"), "annualOtherExpenses" to arg("annualOtherExpenses"),
            "monthlyPayment" to payment, "total" to principalAndInterest * months, "totalInterest" to principalAndInterest * months - loan
        )
    }

    // Mutations

    private fun mutate(env: DataFetchingEnvironment): Any? {
        val a = env.arguments
        val changed: Map<String, Any?> = when (env.field.name) {
            "rename_loan_doc_folder" -> update("loan_doc_folders", a["doc_folder_guid"]) { it["name"] = a["name"] }
                .let { mapOf("loan_doc_folder" to it) }
            // a folder goes with its documents
            "remove_loan_doc_folder" -> {
                val docs = store.collection("loan_docs")!!.filter { it["loan_doc_folder_guid"] == a["loan_doc_folder_guid"] }
                if (!store.collection("loan_doc_folders")!!.removeIf { it["guid"] == a["loan_doc_folder_guid"] }) return failure("no folder ${a["loan_doc_folder_guid"]}")
                store.collection("loan_docs")!!.removeAll(docs)
                mapOf("failed_loan_doc_count" to 0, "failed_loan_doc_ids" to emptyList<Any>(), "deleted_loan_doc_count" to docs.size, "deleted_loan_doc_ids" to docs.map { it["id"] })
            }
            "create_loan_doc_folder" -> mapOf("loan_doc_folder" to add("loan_doc_folders", mutableMapOf(
                "guid" to store.newGuid(), "id" to store.newGuid(), "name" to a["task_name"], "description" to a["task_description"],
                "loan_guid" to a["loan_guid"], "loan_app_guid" to a["loan_app_guid"], "app_user_guid" to a["app_user_guid"],
                "status" to "outstanding", "status_message" to a["task_description"], "borrower_complete_count" to 0, "created_at" to store.now())))
            "create_user_loan_app_note", "update_user_loan_app_note" -> {
                val note = store.collection("user_loan_app_notes")!!.firstOrNull { it["user_loan_app_guid"] == a["user_loan_app_guid"] }
                    ?: add("user_loan_app_notes", mutableMapOf("guid" to store.newGuid(), "user_loan_app_guid" to a["user_loan_app_guid"]))
                note["note"] = a["note"]
                note["updated_at"] = store.now()
                mapOf("user_loan_app_note" to note)
            }
            "delete_user_loan_app_note" ->
                mapOf("successful" to store.collection("user_loan_app_notes")!!.removeIf { it["user_loan_app_guid"] == a["user_loan_app_guid"] })
            "mark_loan_tasks_completed" -> {
                val guids = a["guid_list"] as List<*>
                val tasks = store.collection("loan_tasks")!!.filter { it["guid"] in guids }
                tasks.forEach { it["completed"] = a["completed"]; it["completed_at"] = if (a["completed"] == true) store.now() else null }
                mapOf("loan_tasks" to tasks, "aggregated_loan_tasks" to emptyList<Any>())
            }
            "update_user_consent_record" -> update("user_consent_records", a["id"]) { it["value"] = a["value"] }
                .let { mapOf("user_consent_record" to it) }
            "update_notification_setting" -> {
                val setting = store.collection("notification_settings")!!.firstOrNull { it["slug"] == a["slug"] && it["account_guid"] == a["account_guid"] }
                    ?: add("notification_settings", mutableMapOf("slug" to a["slug"], "account_guid" to a["account_guid"], "account_type" to a["account_type"]))
                setting["value"] = a["setting_value"]
                mapOf("success" to true, "msg" to "${a["slug"]} set to ${a["setting_value"]}")
            }
            "enable_contextual_chat" -> {
                store.collection("users")!!.first { it["guid"] == user(env)["guid"] }["chat_enabled"] = a["enabled"]
                mapOf("success" to true, "enabled" to a["enabled"], "error_message" to null)
            }
            "markAllAsRead" -> {
                store.collection("push_message_records")!!.filter { it["user_guid"] == user(env)["guid"] }.forEach { it["read"] = true; it["marked_as_read"] = true }
                mapOf("success" to true)
            }
            "createChannelMessage" -> {
                val message = chat.post(user(env), a["channelGuid"] as String, a["messageGuid"] as String, a["message"] as String)
                    ?: return failure("no channel ${a["channelGuid"]} of yours")
                mapOf("channelMessage" to message)
            }
            "createOrUpdateChannelRead" -> {
                val read = store.collection("channel_reads")!!.firstOrNull { it["channel_guid"] == a["channelGuid"] && it["user_guid"] == user(env)["guid"] }
                    ?: add("channel_reads", mutableMapOf("channel_guid" to a["channelGuid"], "user_guid" to user(env)["guid"]))
                read["updatedAt"] = a["readTimestamp"] ?: store.now()
                mapOf("channelRead" to read)
            }
            "remove_loan_doc_folder" -> {
                val folder = store.find("loan_doc_folders", a["loan_doc_folder_guid"]) ?: return failure("no folder ${a["loan_doc_folder_guid"]}")
                val docs = store.collection("loan_docs")!!.filter { it["loan_doc_folder_guid"] == folder["guid"] }
                store.collection("loan_docs")!!.removeAll(docs)
                store.collection("loan_doc_folders")!!.remove(folder)
                mapOf("deleted_loan_doc_count" to docs.size, "deleted_loan_doc_ids" to docs.map { it["id"] },
                    "failed_loan_doc_count" to 0, "failed_loan_doc_ids" to emptyList<Any>())
            }
            "create_loan_doc_folders" -> mapOf("loan_doc_folders" to (a["tasks"] as List<*>).map { task ->
                task as Map<*, *>
                add("loan_doc_folders", mutableMapOf("guid" to store.newGuid(), "id" to store.newGuid(), "name" to task["name"],
                    "description" to task["description"], "loan_guid" to a["loan_guid"], "loan_app_guid" to a["loan_app_guid"],
                    "app_user_guid" to a["app_user_guid"], "status" to "outstanding", "status_message" to task["description"], "borrower_complete_count" to 0))
            })
            "mark_all_loan_tasks_completed" -> {
                val tasks = store.collection("loan_tasks")!!.filter { it["completed"] != true }
                tasks.forEach { it["completed"] = true; it["completed_at"] = store.now() }
                mapOf("loan_tasks" to tasks)
            }
            "mark_push_message_records_as_read", "mark_all_push_message_records_as_read" -> {
                val ids = a["push_message_record_ids"] as List<*>?
                val records = store.collection("push_message_records")!!.filter {
                    it["user_guid"] == user(env)["guid"] && (ids == null || it["id"] in ids) && (a["loanGuid"] == null || it["loan_guid"] == a["loanGuid"])
                }
                records.forEach { it["read"] = a["mark_as_read"] ?: true; it["marked_as_read"] = it["read"] }
                mapOf("updated_push_message_record_ids" to records.map { it["id"] })
            }
            "update_loan_partners", "remove_loan_partner" -> {
                val change = a["loan_partner"] as Map<*, *>
                val loan = store.find("loans", change["loan_guid"] ?: change["loan_id"]) ?: return failure("no loan ${change["loan_guid"]}")
                val partner = store.find("partners", change["partner_guid"] ?: change["partner_id"]) ?: return failure("no partner ${change["partner_guid"]}")
                val role = if (change["is_buyer_agent"] == true) "buyer_agent_guid" else "seller_agent_guid"
                @Suppress("UNCHECKED_CAST") val loans = (partner.getOrPut("loan_guids") { mutableListOf<Any?>() } as MutableList<Any?>)
                if (env.field.name == "remove_loan_partner") { loan[role] = null; loans.remove(loan["guid"]) }
                else { loan[role] = partner["guid"]; if (loan["guid"] !in loans) loans.add(loan["guid"]) }
                mapOf("loan" to loan)
            }
            "reject_user_loan_app" -> {
                val change = a["user_loan_app"] as Map<*, *>
                update("user_loan_apps", change["guid"]) { it["rejected"] = true; it["rejection_message"] = change["message"] }
                    .let { mapOf("user_loan_app" to it) }
            }
            "create_user_loan_app" -> mapOf("errors" to emptyList<Any>(), "user_loan_app" to add("user_loan_apps", mutableMapOf(
                "guid" to store.newGuid(), "id" to store.newGuid(), "app_user_guid" to a["app_user_guid"],
                "servicer_profile_guid" to store.find("servicer_profiles", a["servicer_profile_id"])?.get("guid"), "borrower_name" to "${a["first_name"]} ${a["last_name"]}",
                "status" to mapOf("rejected" to false, "submitted" to false, "started" to false, "imported" to false), "pending_voa_orders" to 0, "needing_report_approval_voa_orders" to 0,
                "email" to a["email_link"], "first_name" to a["first_name"], "last_name" to a["last_name"], "submitted" to false,
                "created_at" to store.now(), "updated_at" to store.now(), "total_phases" to 4, "phases_complete" to 0,
                "embedded_url" to "http://${env.graphQlContext.get<String>("host")}/loan_apps/new")))
            "create_prospect" -> store.collection("servicer_profiles")!!.firstOrNull { it["user_guid"] == user(env)["guid"] }.let { servicer ->
                mapOf("errors" to emptyList<Any>(), "prospect" to add("prospects", mutableMapOf(
                "guid" to store.newGuid(), "id" to store.newGuid(), "first_name" to a["first_name"], "last_name" to a["last_name"],
                "email" to a["email"], "unformatted_phone" to a["cell_phone"], "note" to a["note"], "sac_id" to a["sac_id"], "created_at" to store.now(), "active" to true,
                "servicer_profile_guid" to servicer?.get("guid"), "servicer_profile_id" to servicer?.get("id")))) }
            "createChannel" -> {
                @Suppress("UNCHECKED_CAST") val members = ((a["chatUserGuids"] as List<String>) + (user(env)["guid"] as String)).distinct()
                mapOf("errors" to emptyList<Any>(), "channel" to add("channels", mutableMapOf("guid" to store.newGuid(), "id" to store.newGuid(),
                    "displayName" to members.mapNotNull { g -> store.find("users", g)?.get("fullName") }.joinToString(", "),
                    "unread" to 0, "previewText" to "", "updatedAt" to store.now(), "userGuidsString" to members.joinToString(","),
                    "user_guids" to members, "context_guid" to a["contextGuid"], "context_type" to a["contextType"],
                    "users" to members.mapNotNull { g -> store.find("users", g)?.filterKeys { it != "password" } })))
            }
            // the verification orders (VOA, VOIE) and credit: each call changes its order in the store
            "voa_approve_report" -> order("verification_orders", a["order_guid"]) { it["report_approved"] = true }
            "voa_refresh_report", "voa_resubmit_request" -> order("verification_orders", a["order_guid"]) { it["report_refreshed_at"] = store.now(); it["selected_accounts"] = a["selected_accounts"] }
            "voa_upgrade_order" -> order("verification_orders", a["order_guid"]) { it["upgraded"] = true }
            "voa_resend_email", "voa_send_borrower_fix_accounts_link" -> order("verification_orders", a["order_guid"]) { sent(it["guid"], env.field.name, a["message"]) }
            "voa_order_with_form" -> mapOf("success" to true).also {
                add("verification_orders", mutableMapOf("guid" to store.newGuid(), "id" to store.newGuid(), "loan_guid" to a["record_guid"],
                    "owner_type" to a["owner_type"], "form" to a["voa_form"], "voa_type" to "voa", "report_ready" to false, "report_approved" to false,
                    "allow_refresh" to false, "report_is_refreshable" to false, "created_at" to store.now()))
            }
            "verificationVoieApproveReport" -> order("voieOrders", a["voieGuid"]) { it["reportApproved"] = true }
            "verificationVoieRefreshReport" -> order("voieOrders", a["voieOrderGuid"]) { it["reportRefreshedAt"] = store.now(); it["updatedAt"] = store.now() }
            "verificationVoieSendConnectEmail" -> order("voieOrders", a["voieOrderGuid"]) { sent(it["guid"], env.field.name, null) }
            "verificationVoieOrderReport" -> mapOf("success" to true).also {
                add("voieOrders", mutableMapOf("guid" to store.newGuid(), "loan_guid" to a["loanGuid"], "user_loan_app_guid" to a["userLoanAppGuid"],
                    "orderType" to a["orderFor"], "form" to a["orderForm"], "isRefreshing" to false, "reportApproved" to false, "reportReady" to false,
                    "updatedAt" to store.now()))
            }
            // the AUS engines (DU, LPA) are third-party: an order is answered at once with plain findings
            "orderAus" -> mapOf("errors" to emptyList<Any>(), "findingRecord" to
                add("aus_findings", ausOrder(a["loanGuid"]?.takeIf { it != "" }, a["loanAppGuid"]?.takeIf { it != "" }, a["provider"])))
            // DU run from the underwriting screens: the request is its finding, finished at once
            "ausRun" -> mapOf("request" to mapOf("guid" to add("aus_findings", ausOrder(a["loanGuid"], null, "DU"))["guid"]))
            "fetch_new_findings" -> mapOf("aus_findings" to casefile(a["loan_guid"], a["aus_type"]), "errors" to emptyList<Any>())
            // the newest report first, as the app reads them
            "pullCredit" -> mapOf("success" to true).also {
                store.collection("creditReports")!!.add(0, mutableMapOf("guid" to store.newGuid(), "id" to store.newGuid(), "loan_guid" to a["loanGuid"],
                    "loan_app_guid" to a["loanAppGuid"], "creditType" to a["creditCheckType"], "borrowers" to a["borrowersInformation"],
                    "updatedDate" to store.now().substring(0, 10), "creditDetails" to emptyList<Any>(), "status" to "ordered"))
            }
            "requestCreditAuthorization", "sendCreditAuthorizationReminder", "creditAuthorizationConsent" -> mapOf("success" to true).also {
                add("credit_authorizations", mutableMapOf("loan_guid" to a["loanGuid"], "loan_app_guid" to a["loanAppGuid"], "action" to env.field.name,
                    "borrowers" to (a["borrowerTypes"] ?: a["borrowersConsents"]), "description" to a["description"], "by" to user(env)["guid"], "at" to store.now()))
            }
            "send_email" -> mapOf("success" to true, "error" to null).also { sent(a["loan_doc_guid"] ?: a["partner_guid"] ?: a["servicer_guid"], a["email_type"], a["email"]) }
            "update_recent_activity" -> {
                add("recent_activity", mutableMapOf("guid" to a["guid"], "contact_type" to a["contact_type"], "time" to (a["time"] ?: store.now()), "by" to user(env)["guid"]))
                mapOf("success" to true, "msg" to "recent activity of ${a["guid"]} updated")
            }
            "update_activity_feed_setting" -> {
                val change = a["setting"] as Map<*, *>
                val setting = store.collection("activity_feed_settings")!!.firstOrNull { it["owner_id"] == user(env)["id"] && it["slug"] == change["slug"] }
                    ?: add("activity_feed_settings", mutableMapOf("owner_id" to user(env)["id"], "owner_type" to user(env)["account_type"], "slug" to change["slug"]))
                setting["value"] = change["value"]
                mapOf("setting" to setting)
            }
            "hermesSyncContacts" -> mapOf("syncRequest" to add("hermes_sync_requests", mutableMapOf("owner_guid" to a["ownerGuid"],
                "owner_type" to a["ownerType"], "state" to "SYNCING", "createdAt" to store.now(), "updatedAt" to store.now())))
            "mark_aggregated_loan_task_completed" -> {
                val tasks = store.collection("loan_tasks")!!.filter { it["eventId"] == a["event_id"] }
                tasks.forEach { it["completed"] = true; it["completed_at"] = store.now() }
                mapOf("loan_tasks" to tasks)
            }
            "createLiabilityProperty" -> mapOf("success" to true).also {
                add("liabilityProperties", mutableMapOf("id" to store.newGuid(), "creditReportId" to a["creditReportId"], "street1" to a["street1"],
                    "street2" to a["street2"], "city" to a["city"], "state" to a["state"], "zip" to a["zip"], "subjectProperty" to false))
            }
            "updateLiability" -> {
                val change = a["liability"] as Map<*, *>
                val liability = store.find("liabilities", change["id"]) ?: return failure("no liability ${change["id"]}")
                change.forEach { (key, value) -> liability[key as String] = value }
                a["property"]?.let { property -> liability["liabilityProperty"] = property }
                mapOf("success" to true, "updatedLiability" to liability)
            }
            // a payment requested of a borrower is the lender's own: stored as the loan's task (a card processor's transactions are not answered)
            "createNexusPayTask" -> {
                val task = a["nexusPayTask"] as Map<*, *>
                val loan = store.find("loans", task["loanGuid"]) ?: return failure("no loan ${task["loanGuid"]}")
                val merchant = store.collection("merchants")!!.firstOrNull { it["guid"] == task["merchantGuid"] } ?: return failure("no merchant ${task["merchantGuid"]}")
                val guid = store.newGuid()
                mapOf("nexusPayTask" to add("nexus_pay_tasks", mutableMapOf("guid" to guid, "id" to guid,
                    "invoiceNumber" to "${loan["loan_number"]}-${store.collection("nexus_pay_tasks")!!.count { it["loan_guid"] == loan["guid"] } + 1}",
                    "name" to task["name"], "description" to task["description"], "amount" to task["amount"], "amountDetails" to task["amountDetails"],
                    "emailRecipients" to task["emailRecipients"], "loan_guid" to loan["guid"], "borrower_guid" to task["borrowerGuid"],
                    "merchant_guid" to merchant["guid"], "template_guid" to task["templateId"], "creditAllowed" to task["creditAllowed"],
                    "achAllowed" to task["achAllowed"], "requested_by" to user(env)["guid"], "status" to "requested", "created_at" to store.now())))
            }
            // the pricing engine (Optimal Blue) is third-party: Pricing.kt answers for it
            "ob_product_search" -> pricing.searchLoan(a["product_search_params"] as Map<*, *>) ?: return failure("no loan to price")
            "ob_submit_compliance_questions" -> pricing.submitAnswers(a["answers"], a["loan_guid"])
            "ob_lock_rate" -> pricing.lock(a["priceLockParams"] as Map<*, *>) ?: return failure("no loan to lock")
            else -> return failure("the stand-in server does not answer the mutation ${env.field.name}")
        }
        if (changed.values.first().let { it == null || it == false }) return failure("${env.field.name}: nothing in the store has the given guid")
        return changed
    }

    private fun update(collection: String, guid: Any?, change: (MutableMap<String, Any?>) -> Unit): MutableMap<String, Any?>? =
        store.find(collection, guid)?.also(change)

    private fun order(collection: String, guid: Any?, change: (MutableMap<String, Any?>) -> Unit): Map<String, Any?> =
        mapOf("success" to (update(collection, guid, change) != null))

    private fun sent(about: Any?, kind: Any?, text: Any?) {
        add("emails", mutableMapOf("about" to about, "kind" to kind, "text" to text, "at" to store.now()))
    }

    private fun add(collection: String, item: MutableMap<String, Any?>): MutableMap<String, Any?> =
        item.also { store.collection(collection)!!.add(it) }

    private fun failure(message: String): DataFetcherResult<Any?> =
        DataFetcherResult.newResult<Any?>().error(GraphqlErrorBuilder.newError().message(message).build()).build()
}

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

class GraphQlEndpoint(private val store: Store, schemaFile: File, private val chat: ChatSocket) {
    private val paging = setOf("first", "after", "before", "last", "order", "search", "search_fields", "filters")

    private val graphQl: GraphQL = run {
        val registry = SchemaParser().parse(schemaFile)
        val wiring = RuntimeWiring.newRuntimeWiring()
        registry.scalars().keys.filterNot { ScalarInfo.isGraphqlSpecifiedScalar(it) }.forEach { name ->
            // input objects, enums and dates pass through as the JSON that carries them
            wiring.scalar(GraphQLScalarType.newScalar().name(name).coercing(object : Coercing<Any, Any> {
                override fun serialize(value: Any): Any = value
                override fun parseValue(value: Any): Any = value
                @Deprecated("graphql-java's older entry point") override fun parseLiteral(value: Any): Any =
                    (value as? graphql.language.StringValue)?.value ?: (value as? graphql.language.EnumValue)?.name ?: value.toString()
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

    /** Runs a request in Apollo's form ({operationName, variables, query}) for the signed-in [user]. */
    fun execute(body: String, user: Map<String, Any?>?, host: String): String {
        val request = store.parse(body) as Map<*, *>
        @Suppress("UNCHECKED_CAST")
        val input = ExecutionInput.newExecutionInput()
            .query(request["query"] as String)
            .operationName(request["operationName"] as String?)
            .variables((request["variables"] as Map<String, Any?>?) ?: emptyMap())
            .graphQLContext(mapOf("user" to (user ?: emptyMap<String, Any?>()), "host" to host))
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
            source != null && source.containsKey(name) -> source[name]
            source == null && name == "ws_server" -> mapOf("connection_url" to "ws://${env.graphQlContext.get<String>("host")}${ChatSocket.PATH}")
            source == null && name == "user" -> user(env).filterKeys { it != "password" }
            source == null && name == "calculator" -> calculate(args)
            name == "fromMe" -> source?.get("from_guid") == user(env)["guid"]
            name == "isMe" -> source?.get("guid") == user(env)["guid"]
            source != null && source["${name}_guid"] != null ->
                (store.collectionFor(name) ?: store.collection("users"))?.firstOrNull { it["guid"] == source["${name}_guid"] }
            else -> {
                val items = store.collectionFor(name) ?: store.collectionFor(snake(name)) ?: return null
                val owned = if (source == null) items else store.childrenOf(items, source.mapKeys { it.key.toString() })
                filter(owned, args)
            }
        }
        return shape(value, env.fieldType, args)
    }

    private fun snake(name: String) = name.replace(Regex("([a-z])([A-Z])")) { "${it.groupValues[1]}_${it.groupValues[2]}" }.lowercase()

    /** Keeps the items that match each argument that they hold, then the search text, then the order. */
    private fun filter(items: List<MutableMap<String, Any?>>, args: Map<String, Any?>): List<MutableMap<String, Any?>> {
        var result = items
        for ((arg, wanted) in args) {
            if (arg in paging) continue
            val key = listOf(arg, snake(arg), snake(arg).removePrefix("${snake(arg).substringBefore('_')}_"))
                .firstOrNull { k -> items.any { it.containsKey(k) } } ?: continue
            result = result.filter { item ->
                val value = item[key]
                if (wanted is List<*>) value in wanted || (value is List<*> && value.any { it in wanted })
                else value == wanted || value?.toString() == wanted.toString() || (value is List<*> && wanted in value)
            }
        }
        (args["search"] as? String)?.takeIf { it.isNotBlank() }?.let { text ->
            @Suppress("UNCHECKED_CAST")
            val fields = args["search_fields"] as? List<String>
            result = result.filter { item ->
                item.filterKeys { fields == null || it in fields }.values.any { it is String && it.contains(text, ignoreCase = true) }
            }
        }
        (args["order"] as? String)?.let { order ->
            val key = order.substringBefore(' ').removePrefix("-")
            val sorted = result.sortedBy { it[key]?.toString() ?: it[snake(key)]?.toString() }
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
            "create_loan_doc_folder" -> mapOf("loan_doc_folder" to add("loan_doc_folders", mutableMapOf(
                "guid" to store.newGuid(), "id" to store.newGuid(), "name" to a["task_name"], "description" to a["task_description"],
                "loan_guid" to a["loan_guid"], "loan_app_guid" to a["loan_app_guid"], "app_user_guid" to a["app_user_guid"],
                "status" to "outstanding", "status_message" to "", "borrower_complete_count" to 0, "created_at" to store.now())))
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
                store.collection("push_message_records")!!.filter { it["user_guid"] == user(env)["guid"] }.forEach { it["read"] = true }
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
            else -> return failure("the stand-in server does not answer the mutation ${env.field.name}")
        }
        if (changed.values.any { it == null }) return failure("${env.field.name}: nothing in the store has the given guid")
        return changed
    }

    private fun update(collection: String, guid: Any?, change: (MutableMap<String, Any?>) -> Unit): MutableMap<String, Any?>? =
        store.find(collection, guid)?.also(change)

    private fun add(collection: String, item: MutableMap<String, Any?>): MutableMap<String, Any?> =
        item.also { store.collection(collection)!!.add(it) }

    private fun failure(message: String): DataFetcherResult<Any?> =
        DataFetcherResult.newResult<Any?>().error(GraphqlErrorBuilder.newError().message(message).build()).build()
}

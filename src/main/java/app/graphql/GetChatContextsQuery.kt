/*
 * Builds a GraphQL query that lists chat contexts, optionally filtered by a search string and
 * capped by a page size, and defines the types its response is read into. SearchPageInputAdapter2
 * writes the two Optional variables and ChatContextsAdapter builds GetChatContextsData; the
 * document, operation id and name are fixed strings given to Apollo. The result is a bare nodes
 * list with no pageInfo or cursor, so one call returns at most one page and this query has no way
 * to fetch the next.
 */
package app.graphql

import app.graphql.adapter.ChatContextsAdapter
import app.graphql.adapter.SearchPageInputAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date

// =================================================================================================
// Data Class
// =================================================================================================
data class GetChatContextsData(
    val chatContexts: ChatContexts?
) : Query.Data {
    override fun toString(): String = "Data(chatContexts=$chatContexts)"
}

/**
 * The list and each entry are nullable, so readers must handle null at both levels.
 */
data class ChatContexts(
    val nodes: List<ChatContextNode?>?
)

/**
 * Every field except appraisalUserGuid may be null, including contextGuid, so a node is not
 * guaranteed to carry an identifier.
 */
data class ChatContextNode(
    val displayName: String?,
    val description: String?,
    val contextGuid: String?,
    val contextType: String?,
    val updatedAt: Date?,
    val appUserGuid: String
) {
    override fun toString(): String =
        "Node(displayName=$displayName, description=$description, contextGuid=$contextGuid, contextType=$contextType, updatedAt=$updatedAt, appUserGuid=$appUserGuid)"
}

// =================================================================================================
// Query Definition
// =================================================================================================
data class GetChatContextsQuery(
    val search: Optional<String?>,
    val pageSize: Optional<Int?>
) : Query<GetChatContextsData> {
    override fun rootField() = A3.rootOf("Query")

    /**
     * Both variables are Apollo Optionals, so a caller can leave one Absent or send an explicit
     * null with Present(null). The adapter decides how each case is written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        SearchPageInputAdapter2.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<GetChatContextsData> = ChatContextsAdapter.obj()
    override fun document(): String = GetChatContextsDocument.text()
    override fun id(): String = "443d7e4ab1634e42dcca1cc0e089d73939c5bc3ff3c4ad41f42421a256029e01"
    override fun name(): String = "getChatContexts"

    // Operation document sent to the server
    companion object GetChatContextsDocument {
        /**
         * When $pageSize is not sent, the document's default of 20 applies; $search has no
         * default, so omitting it leaves the filter unset.
         */
        fun text(): String = "query getChatContexts(\$search: String, \$pageSize: Int = 20 ) { chatContexts(search: \$search, first: \$pageSize) { nodes { displayName description contextGuid contextType updatedAt appUserGuid } } }"
    }
}

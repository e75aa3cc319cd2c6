/*
 * Defines the query that loads the contacts of one chat context, which is picked by a guid and a
 * type string. ContextInputAdapter writes the two constructor fields as variables, and
 * ChatContextContactsAdapter reads the response into Data, ChatContextContacts and a list of Node.
 */
package app.graphql

import app.graphql.adapter.ChatContextContactsAdapter
import app.graphql.adapter.ContextInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Query to load the list of contacts of a chat context
 */
data class GetContactsByContextQuery(
    val contextGuid: String,
    val contextType: String
) : Query<GetContactsByContextQuery.Data> {
    override fun rootField() = A3.rootOf("Query")
    data class Data(
        val chatContextContacts: ChatContextContacts?
    ) : Query.Data

    /**
     * Both nodes and chatContextContacts are nullable, so an empty result may arrive as null at
     * either level rather than as an empty list.
     */
    data class ChatContextContacts(
        val nodes: List<Node>?
    )

    data class Node(
        val guid: String,
        val firstName: String,
        val lastName: String,
        val contactTypeFormatted: String?,
        val contactType: String?,
        val isMe: Boolean,
        val email: String?,
        val profileImageUrl: String?
    )

    companion object {
        /**
         * The nodes selection lists exactly the eight Node properties, so any property added to
         * Node needs a matching field in this string.
         */
        fun getDocument(): String = "query getContactsByContext(\$contextGuid: ID!, \$contextType: String!) { chatContextContacts(contextGuid: \$contextGuid, contextType: \$contextType) { nodes { guid firstName lastName contactTypeFormatted contactType isMe email profileImageUrl } } }"
    }

    override fun id(): String = "68598fb73fe7d6c252c3fc316f75e2082c1ca971f8a8f4f4451336f3a2be2d43"

    override fun name(): String = "getContactsByContext"

    override fun document(): String = Companion.getDocument()

    override fun adapter(): Adapter<Data> = ChatContextContactsAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ContextInputAdapter.toJson(
            writer,
            customScalarAdapters,
            this,
        )
    }
}

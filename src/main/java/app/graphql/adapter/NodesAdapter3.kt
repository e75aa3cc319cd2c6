/*
 * Converts the chat contexts object of a GraphQL response to and from JSON, which holds an
 * optional "nodes" list read by ContextDetailsAdapter. fromJson reads the key into a local and
 * wraps it in ChatContexts. toJson writes it back through the identical adapter chain.
 */
package app.graphql.adapter

import app.graphql.GetChatContextsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Adapter for [GetChatContextsQuery.ChatContexts]
 */
object NodesAdapter3: Adapter<app.graphql.ChatContexts> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): app.graphql.ChatContexts {
        var nodes: List<app.graphql.ChatContextNode?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The list and each entry may be null, and null entries are kept as they are,
                // unlike the prospects adapter. Callers of ChatContexts.nodes therefore see both a
                // nullable list and nullable elements.
                0 -> nodes = app.graphql.adapter.ContextDetailsAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return app.graphql.ChatContexts(
            nodes = nodes
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: app.graphql.ChatContexts) {
        writer.name("nodes")
        app.graphql.adapter.ContextDetailsAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }

    private val RESPONSE_NAMES = listOf("nodes")
}

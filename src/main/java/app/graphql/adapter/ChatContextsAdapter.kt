/*
 * Reads and writes the top-level data of the chat contexts query. Its only field, chatContexts, is
 * an optional object handled by NodesAdapter3 wrapped as a nullable object adapter.
 */
package app.graphql.adapter

import A3.Adapter
import A3.CustomScalarAdapters
import A3.nullable
import A3.obj
import E3.JsonReader
import E3.JsonWriter
import app.graphql.GetChatContextsQuery

object ChatContextsAdapter : Adapter<app.graphql.GetChatContextsData> {
    private val FIELD_NAMES = listOf(
        "chatContexts"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): app.graphql.GetChatContextsData {
        var chatContexts: app.graphql.ChatContexts? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> chatContexts = NodesAdapter3.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // There is no !! here, so if chatContexts is missing or JSON null the result simply holds
        // null.
        return app.graphql.GetChatContextsData(
            chatContexts = chatContexts
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: app.graphql.GetChatContextsData
    ) {
        writer.name("chatContexts")
        // A null chatContexts is written as an explicit JSON null under the key rather than being
        // left out.
        NodesAdapter3.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.chatContexts
        )
    }
}

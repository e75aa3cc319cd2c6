package app.graphql.adapter

import app.graphql.ExternalContactQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Adapter for [ExternalContactQuery.ExternalContactEdge]
 */
object NodeAdapter4: Adapter<ExternalContactQuery.Edge> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExternalContactQuery.Edge {
        var node: ExternalContactQuery.Node? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the node object so ContactAdapter6 may rewind over it.
                // nullable() sits outside it, so a JSON null skips the object adapter and gives
                // null.
                0 -> node = app.graphql.adapter.ContactAdapter6.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing "node" key also leaves node null, since nothing here requires it.
        return ExternalContactQuery.Edge(
            node = node
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ExternalContactQuery.Edge
    ) {
        writer.name("node")
        app.graphql.adapter.ContactAdapter6.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }

    private val RESPONSE_NAMES = listOf("node")
}

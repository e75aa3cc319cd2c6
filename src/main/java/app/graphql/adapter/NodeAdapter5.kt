/*
 * Parses and writes one edge of the ExternalContactsQuery result, passing its node to
 * ContactAdapter. The node is wrapped with obj(true), which buffers the object before
 * ContactAdapter reads it, so that adapter can rewind within the object.
 */
package app.graphql.adapter

import app.graphql.ExternalContactsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NodeAdapter5 : Adapter<ExternalContactsQuery.Edge> {
  private val RESPONSE_KEYS = listOf(
    "node",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ExternalContactsQuery.Edge {
    var node: ExternalContactsQuery.Node? = null
    while(true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // A JSON null node gives the Edge a null node instead of an error.
        0 -> node = ContactAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ExternalContactsQuery.Edge(
      node = node
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ExternalContactsQuery.Edge
  ) {
    writer.name("node")
    ContactAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.getNode())
  }
}

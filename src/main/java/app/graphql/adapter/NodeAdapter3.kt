/*
 * Converts one edge of the chat-channels query, which holds a single possibly null node. The node
 * goes to TypenamedNodeAdapter through obj(true), the buffered object form, so that adapter can go
 * back over the node's fields. The nullable() wrapper maps a JSON null node to null.
 */
package app.graphql.adapter

import app.graphql.ChatChannelsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object NodeAdapter3 : Adapter<ChatChannelsQuery.Edge> {
  private val RESPONSE_NAMES: List<String> = listOf("node")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChatChannelsQuery.Edge,
  ) = writeTo(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatChannelsQuery.Edge {
    var _node: ChatChannelsQuery.Node? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _node = TypenamedNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response with no node field also produces an edge whose node is null.
    return ChatChannelsQuery.Edge(
      node = _node,
    )
  }

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChatChannelsQuery.Edge,
  ) {
    writer.name("node")
    TypenamedNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
  }
}

/*
 * Reads a Node of ChatChannelsQuery by first taking __typename, then rewinding and passing the
 * whole object to ThreadAdapter. ThreadAdapter builds chatChannelFragment from those same fields.
 * toJson writes __typename and lets ThreadAdapter add the fragment's keys to that same object.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.ChatChannelsQuery
import app.loan.graphql.ThreadAdapter

object TypenamedNodeAdapter : Adapter<ChatChannelsQuery.Node> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChatChannelsQuery.Node {
    var typename: String? = null
    while (true)  {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without the rewind, ThreadAdapter would start where the __typename loop stopped and miss the
    // earlier fields. The reader must therefore be able to go back.
    reader.rewind()
    val chatChannelFragment = ThreadAdapter.fromJson(reader, customScalarAdapters)
    // typename!! throws NullPointerException when the object has no __typename.
    return ChatChannelsQuery.Node(
      typename = typename!!,
      chatChannelFragment = chatChannelFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChatChannelsQuery.Node
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // The fragment is written flat into the same object, so the caller's object ends up with
    // __typename plus the fragment's fields.
    ThreadAdapter.toJson(writer, customScalarAdapters, value.chatChannelFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )
}

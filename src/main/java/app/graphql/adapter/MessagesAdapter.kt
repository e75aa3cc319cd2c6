/*
 * Converts GetChatMessagesQuery.Messages in two passes over one JSON object. The first pass
 * collects only __typename; then the reader is rewound and PageNodesAdapter parses the whole
 * object again into the paging fragment. toJson mirrors this by writing __typename and then
 * letting PageNodesAdapter append its own fields to the same object.
 */
package app.graphql.adapter

import app.graphql.GetChatMessagesQuery
import app.loan.graphql.PageNodesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A channel's page of messages: __typename, then the ChatMessagePagingFragment fields read from the
 * same object after a rewind.
 */
object MessagesAdapter : Adapter<GetChatMessagesQuery.Messages> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChatMessagesQuery.Messages {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without this rewind, PageNodesAdapter would start where the __typename loop stopped and miss
    // any fields that came earlier in the object.
    reader.rewind()
    val chatMessagePagingFragment = PageNodesAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename makes the !! throw NullPointerException.
    return GetChatMessagesQuery.Messages(
        __typename = typename!!,
        chatMessagePagingFragment = chatMessagePagingFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChatMessagesQuery.Messages) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    PageNodesAdapter.toJson(writer, customScalarAdapters, value.chatMessagePagingFragment)
  }
}

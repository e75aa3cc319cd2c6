/*
 * Converts a channel connection, made of its page info and its list of edges, between JSON and
 * ChatChannelsQuery.Channels. fromJson collects both keys in whatever order they arrive and then
 * builds the value. toJson writes them back in a fixed order. Each nested object goes to
 * PageInfoAdapter9 or NodeAdapter3, wrapped with obj() so that adapter handles the surrounding
 * braces.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.ChatChannelsQuery

object ConnectionAdapter : Adapter<ChatChannelsQuery.Channels> {
  private val FIELD_NAMES = listOf("pageInfo", "edges")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChatChannelsQuery.Channels {
    var pageInfo: ChatChannelsQuery.PageInfo? = null
    var edges: List<ChatChannelsQuery.Edge?>? = null
    // Each pass reads one key, and a repeated key overwrites the earlier value. The loop ends when
    // selectName returns anything other than 0 or 1, such as -1 once the object has no keys left.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> pageInfo =
          PageInfoAdapter9.obj().fromJson(reader, customScalarAdapters)
        // The adapter chain reads a nullable array whose items are nullable objects.
        1 -> edges =
          NodeAdapter3.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // pageInfo must be present or `!!` throws. Null edge entries are dropped, so [a, null, b]
    // yields two edges. A missing or null edges key stays null.
    return ChatChannelsQuery.Channels(
        pageInfo = pageInfo!!,
        edges = edges?.filterNotNull()
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ChatChannelsQuery.Channels,
  ) {
    writer.name("pageInfo")
    PageInfoAdapter9.obj().toJson(writer,
        customScalarAdapters, value.pageInfo)
    writer.name("edges")
    NodeAdapter3.obj().nullable().list().nullable()
    .toJson(writer,
        customScalarAdapters, value.edges)
  }
}

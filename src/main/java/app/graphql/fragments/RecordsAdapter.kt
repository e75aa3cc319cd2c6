/*
 * Converts the records object, which holds pageInfo and an optional list of notification nodes, by
 * handing each field to its own adapter. Both nested adapters are wrapped with obj(true) because
 * they rewind the reader to parse their fragment fields a second time.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RecordsAdapter : Adapter<NotificationsList.Records> {
  private val RESPONSE_NAMES = listOf<String>(
      "pageInfo",
      "nodes"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NotificationsList.Records {
    var pageInfo: NotificationsList.PageInfo? = null
    var nodes: List<NotificationsList.Node?>? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> pageInfo = PageInfoAdapter.obj(true).fromJson(reader, customScalarAdapters)
        // The chain reads a list that may itself be null. Each element may also be null, and each
        // non-null element is a buffered node object.
        1 -> nodes =
            NotificationNodeAdapter.obj(true).nullable().list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // pageInfo is required, while nodes stays null when the field is missing.
    return NotificationsList.Records(
        pageInfo = pageInfo!!,
        nodes = nodes
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NotificationsList.Records
  ) {
    writer.name("pageInfo")
    PageInfoAdapter.obj(true).toJson(writer, customScalarAdapters, value.pageInfo)
    writer.name("nodes")
    NotificationNodeAdapter.obj(true).nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.nodes)
  }
}

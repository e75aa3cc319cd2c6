/*
 * Converts page info between JSON and NotificationsList.PageInfo, keeping __typename alongside a
 * PageInfoDetails value parsed by the adapter imported as PageInfoDetailsAdapter. Reading takes
 * two passes, as in NotificationNodeAdapter: it collects __typename, rewinds to the object's
 * start, then parses the whole object again for the details.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.fragments.PageInfoAdapter2 as PageInfoDetailsAdapter

object PageInfoAdapter : Adapter<NotificationsList.PageInfo> {
  private val RESPONSE_NAMES = listOf<String>(
      "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NotificationsList.PageInfo {
    var __typename: String? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // read the same object again for the fragment's own fields
    reader.rewind()
    // Rewinding works only because RecordsAdapter wraps this adapter with obj(true), which buffers
    // the object first.
    var pageInfoDetails: PageInfoDetails = PageInfoDetailsAdapter.fromJson(reader, customScalarAdapters)
    return NotificationsList.PageInfo(
        __typename = __typename!!,
        fragmentPageInfo = pageInfoDetails
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NotificationsList.PageInfo
  ) {
    // Both writes land in the one object opened by the caller's obj wrapper.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    PageInfoDetailsAdapter.toJson(writer, customScalarAdapters, value.fragmentPageInfo)
  }
}

/*
 * Reads and writes the partner-search result object. Its nodes field is a nullable JSON array of
 * nullable profile objects handled by UserProfileAdapter4. Reading drops null entries, so the
 * model only holds non-null nodes.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSearchPartnersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object NodesDataAdapter : Adapter<ShareFlowSearchPartnersQuery.Partners> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "nodes",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ShareFlowSearchPartnersQuery.Partners {
    var _nodes: List<ShareFlowSearchPartnersQuery.Node?>? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The adapters are stacked from the inside out: obj and nullable for each element, then
        // list for the array, then nullable for the array itself.
        0 -> _nodes = UserProfileAdapter4.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)

        else -> break@loop
      }
    }

    // filterNotNull turns [a, null, b] into [a, b], while a null array stays null.
    return ShareFlowSearchPartnersQuery.Partners(
      nodes = _nodes?.filterNotNull()
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ShareFlowSearchPartnersQuery.Partners
  ) {
    writer.name("nodes")
    UserProfileAdapter4.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
  }
}

/*
 * Reads and writes the Data of ShareFlowSearchProspectsQuery, which holds one nullable prospects
 * field. FilteredTotalNodesAdapter handles the body of that object. fromJson reads known names and
 * stops at the first index outside the list. toJson writes the prospects key, as JSON null when
 * the field is null.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.ShareFlowSearchProspectsQuery

object ProspectsWrapperAdapter : Adapter<ShareFlowSearchProspectsQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ShareFlowSearchProspectsQuery.Data {
    // Stays null unless a prospects key holding a non-null object is read.
    var prospects: ShareFlowSearchProspectsQuery.Prospects? = null
    while (true)  {
      when(reader.selectName(RESPONSE_NAMES)) {
        // obj() handles the surrounding braces, and nullable() passes a JSON null through without
        // calling FilteredTotalNodesAdapter.
        0 -> prospects = FilteredTotalNodesAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return ShareFlowSearchProspectsQuery.Data(
      prospects = prospects
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ShareFlowSearchProspectsQuery.Data
  ) {
    writer.name("prospects")
    FilteredTotalNodesAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.prospects)
  }

  /**
   * Index 0 here must stay aligned with the single branch in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "prospects"
  )
}

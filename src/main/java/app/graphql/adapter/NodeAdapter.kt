/*
 * Reads and writes an appraisal history edge, whose only field is an optional node parsed by
 * AppraisalHistoryAdapter. A missing or null node gives an edge with node null rather than an
 * error.
 */
package app.graphql.adapter

import app.graphql.AppraisalHistoriesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NodeAdapter : Adapter<app.graphql.AppraisalHistoryEdge> {
  private val responseNames = listOf("node")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): app.graphql.AppraisalHistoryEdge {
    var node: app.graphql.AppraisalHistoryNode? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // obj() without true does not buffer the node object before handing it on. nullable() lets
        // a JSON null pass through as null.
        0 -> node = AppraisalHistoryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return app.graphql.AppraisalHistoryEdge(
      node = node
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: app.graphql.AppraisalHistoryEdge) {
    writer.name("node")
    AppraisalHistoryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.node)
  }
}

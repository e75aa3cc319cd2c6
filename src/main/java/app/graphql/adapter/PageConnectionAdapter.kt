/*
 * Converts app.graphql.AppraisalHistories to and from JSON, with PageInfoAdapter handling pageInfo
 * and NodeAdapter handling each edge. fromJson accepts the two keys in any order; toJson writes
 * pageInfo first, then edges.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the appraisal history connection: its required pageInfo and the nullable list
 * of nullable edges.
 */
object PageConnectionAdapter : Adapter<app.graphql.AppraisalHistories> {
  private val RESPONSE_NAMES = listOf("pageInfo", "edges")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): app.graphql.AppraisalHistories {
    var pageInfo: app.graphql.PageInfo? = null
    var edges: List<app.graphql.AppraisalHistoryEdge?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
        // Read the chain from the inside out: NodeAdapter per edge, nullable() for null edges,
        // list() for the array, and nullable() again so the whole edges field may be null or
        // missing without error.
        1 -> edges = NodeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // pageInfo!! throws when the key is absent, while edges is passed on unchanged, null included.
    return app.graphql.AppraisalHistories(
      pageInfo = pageInfo!!,
      edges = edges
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: app.graphql.AppraisalHistories) {
    writer.name("pageInfo")
    PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    writer.name("edges")
    NodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
  }
}

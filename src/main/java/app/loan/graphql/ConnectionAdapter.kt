/*
 * Converts a connection-style JSON object with pageInfo and edges to and from AppraisalHistories.
 * fromJson matches each field by name and hands pageInfo to PageInfoAdapter2 and edges to
 * NodeListAdapter, then builds the result. toJson writes the same two keys through the same
 * adapters, so reading and writing stay symmetric.
 */
package app.loan.graphql

import app.loan.graphql.CompleteActivityDetails.AppraisalHistories
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.loan.graphql.CompleteActivityDetails.PageInfo
import app.loan.graphql.CompleteActivityDetails.Edge

object ConnectionAdapter: Adapter<AppraisalHistories> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "pageInfo",
    "edges"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AppraisalHistories {
    var pageInfo: PageInfo? = null
    var edges: List<Edge?>? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> pageInfo = PageInfoAdapter2.obj().fromJson(reader, customScalarAdapters)
        // The wrapping order decides where null is allowed: each element may be null, list() reads
        // the array, and the outer nullable() lets edges itself be null, so [null, {...}] yields a
        // list whose first item is null.
        1 -> edges = NodeListAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // pageInfo is required: if the key never appeared, the !! throws a NullPointerException.
    return AppraisalHistories(
      pageInfo!!,
      edges
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AppraisalHistories,
  ) {
    writer.name("pageInfo")
    PageInfoAdapter2.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    writer.name("edges")
    NodeListAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
  }
}

/*
 * Reads and writes the contacts page of ExternalContactsQuery: a total count, page info handled by
 * CursorPageInfoAdapter and an edge list handled by NodeAdapter5. fromJson fills three locals in
 * whatever order the keys arrive and builds Contacts when no listed name remains. toJson writes
 * the same three keys in a fixed order.
 */
package app.graphql.adapter

import app.graphql.ExternalContactsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object FilteredEdgesPageAdapter : Adapter<ExternalContactsQuery.Contacts> {
  private val RESPONSE_FIELDS = listOf(
    "filteredTotal",
    "pageInfo",
    "edges"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExternalContactsQuery.Contacts {
    var _filteredTotal: Int? = null
    var _pageInfo: ExternalContactsQuery.PageInfo? = null
    var _edges: List<ExternalContactsQuery.Edge?>? = null

    while(true) {
      // Indices follow RESPONSE_FIELDS. A repeated key overwrites its earlier value, and any other
      // result ends the loop.
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> _filteredTotal = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> _pageInfo = CursorPageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
        2 -> _edges = NodeAdapter5.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // filteredTotal and pageInfo are required: if either key was absent, !! throws
    // NullPointerException here. Edges drop null entries, so [e1, null, e2] becomes [e1, e2],
    // while a null list stays null.
    return ExternalContactsQuery.Contacts(
      filteredTotal = _filteredTotal!!,
      pageInfo = _pageInfo!!,
      edges = _edges?.filterNotNull()
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExternalContactsQuery.Contacts) {
    // Only names and values are written; the surrounding object braces come from the caller.
    writer.name("filteredTotal")
    IntAdapter.toJson(writer, customScalarAdapters, value.getFilteredTotal())
    writer.name("pageInfo")
    CursorPageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.getPageInfo())
    writer.name("edges")
    NodeAdapter5.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.getEdges())
  }
}

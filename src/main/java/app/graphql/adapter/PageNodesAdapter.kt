/*
 * Converts the user loan app page of PaginatedLoanAppsQuery between JSON and objects. Page info
 * goes through TypedRecordAdapter2 and each node through TypenameWithFragmentAdapter2. Both are
 * wrapped with obj(true), so each object is buffered before it is read. Keys may arrive in any
 * order when reading; writing always emits pageInfo, then nodes.
 */
package app.graphql.adapter

import app.graphql.PaginatedLoanAppsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PageNodesAdapter : Adapter<PaginatedLoanAppsQuery.PaginatedLoanAppsUserLoanApps> {
  private val RESPONSE_FIELDS = listOf(
    "pageInfo",
    "nodes"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedLoanAppsQuery.PaginatedLoanAppsUserLoanApps {
    var _pageInfo: PaginatedLoanAppsQuery.PaginatedLoanAppsPageInfo? = null
    var _nodes: List<PaginatedLoanAppsQuery.PaginatedLoanAppsNode?>? = null

    while(true) {
      // Index 0 is pageInfo and 1 is nodes. A repeated key keeps its last value, and any other
      // result ends the loop.
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> _pageInfo = TypedRecordAdapter2.obj(true).fromJson(reader, customScalarAdapters)
        1 -> _nodes = TypenameWithFragmentAdapter2.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // pageInfo is required, so a response lacking it throws NullPointerException at !!. nodes
    // keeps its null entries and may itself be null.
    return PaginatedLoanAppsQuery.PaginatedLoanAppsUserLoanApps(
      pageInfo = _pageInfo!!,
      nodes = _nodes
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedLoanAppsQuery.PaginatedLoanAppsUserLoanApps) {
    writer.name("pageInfo")
    TypedRecordAdapter2.obj(true).toJson(writer, customScalarAdapters, value.pageInfo)
    writer.name("nodes")
    TypenameWithFragmentAdapter2.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
  }
}

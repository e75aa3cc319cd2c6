/*
 * Converts the resolved loan tasks connection of the activity-feed query. It holds a required
 * pageInfo object read by PageInfoAdapter8 and an optional edges array read by EdgeAdapter.
 * fromJson collects both keys in whatever order selectName reports them, then enforces pageInfo
 * and strips null edges. toJson writes pageInfo first, then edges.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedLoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object PageInfoEdgesAdapter3 : Adapter<ActivityFeedLoanTasksQuery.Resolved_loan_tasks> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "pageInfo",
    "edges",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActivityFeedLoanTasksQuery.Resolved_loan_tasks {
    var _pageInfo: ActivityFeedLoanTasksQuery.PageInfo? = null
    var _edges: List<ActivityFeedLoanTasksQuery.Edge1?>? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // pageInfo is not wrapped in nullable(), unlike edges.
        0 -> _pageInfo = PageInfoAdapter8.obj().fromJson(reader, customScalarAdapters)

        // nullable and list are stacked from the inside out: nullable edges, then a list of them,
        // then a nullable list.
        1 -> _edges = EdgeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)

        else -> break@loop
      }
    }

    // !! throws when pageInfo was absent. Edges of [e1, null, e2] become [e1, e2], and a null
    // edges array stays null.
    return ActivityFeedLoanTasksQuery.Resolved_loan_tasks(
      pageInfo = _pageInfo!!,
      edges = _edges?.filterNotNull()
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActivityFeedLoanTasksQuery.Resolved_loan_tasks
  ) {
    writer.name("pageInfo")
    PageInfoAdapter8.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    writer.name("edges")
    EdgeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
  }
}

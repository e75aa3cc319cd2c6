/*
 * Maps the Resolved_loan_tasks object of ActivityFeedPagedResolvedLoanTasksQuery to and from JSON.
 * It holds a required pageInfo object parsed by PageInfoAdapter2 and an optional edges array
 * parsed by TaskCursorAdapter. fromJson takes the keys in whatever order they arrive, because each
 * key is matched by its index in RESPONSE_NAMES, but write always emits pageInfo first.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedPagedResolvedLoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PageInfoEdgesAdapter : Adapter<ActivityFeedPagedResolvedLoanTasksQuery.Resolved_loan_tasks> {
    private val RESPONSE_NAMES = listOf("pageInfo", "edges")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedPagedResolvedLoanTasksQuery.Resolved_loan_tasks) {
      write(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedPagedResolvedLoanTasksQuery.Resolved_loan_tasks {
      var pageInfo: ActivityFeedPagedResolvedLoanTasksQuery.PageInfo? = null
      var edges: List<ActivityFeedPagedResolvedLoanTasksQuery.Edge?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike edges, pageInfo has no nullable() wrapper, so a JSON null is not mapped to a
          // Kotlin null here.
          0 -> pageInfo = PageInfoAdapter2.obj().fromJson(reader, customScalarAdapters)
          1 -> edges = TaskCursorAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing pageInfo key leaves the variable null, and the !! throws NullPointerException. A
      // missing edges key just gives null edges, and null entries inside edges are kept.
      return ActivityFeedPagedResolvedLoanTasksQuery.Resolved_loan_tasks(
        pageInfo = pageInfo!!,
        edges = edges
      )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        ActivityFeedPagedResolvedLoanTasksQuery.Resolved_loan_tasks) {
      writer.name("pageInfo")
      PageInfoAdapter2.obj().toJson(writer, customScalarAdapters, value.pageInfo)

      writer.name("edges")
      TaskCursorAdapter.obj().nullable().list().nullable()
          .toJson(writer, customScalarAdapters, value.edges)
    }
  }

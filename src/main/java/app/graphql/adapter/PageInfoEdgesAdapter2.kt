/*
 * Converts the unresolved_loan_tasks connection of ActivityFeedUnfinishedAggregatedLoanTasksQuery,
 * made of a required pageInfo object and an optional list of edges. pageInfo goes through
 * PageInfoWithStartAdapter and each edge through CursorTaskAdapter, both as unbuffered objects.
 * Reading drops null entries from the edges list, so the list stored in Unresolved_loan_tasks
 * holds no nulls.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedUnfinishedAggregatedLoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PageInfoEdgesAdapter2 : Adapter<ActivityFeedUnfinishedAggregatedLoanTasksQuery.Unresolved_loan_tasks> {
    private val RESPONSE_NAMES = listOf("pageInfo", "edges")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ActivityFeedUnfinishedAggregatedLoanTasksQuery.Unresolved_loan_tasks {
        var _pageInfo: ActivityFeedUnfinishedAggregatedLoanTasksQuery.PageInfo? = null
        // Declared with nullable elements because the JSON array may carry null entries; those
        // entries are removed when the result is built.
        var _edges: List<ActivityFeedUnfinishedAggregatedLoanTasksQuery.Edge?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _pageInfo = PageInfoWithStartAdapter.obj().fromJson(reader, customScalarAdapters)
                // The wrappers apply from the inside out: each element may be null, the elements
                // form a list, and the whole list may be null.
                1 -> _edges = CursorTaskAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // For example, edges [e1, null, e2] becomes [e1, e2], while a null edges stays null rather
        // than turning into an empty list. A missing pageInfo throws NullPointerException at the
        // !!.
        return ActivityFeedUnfinishedAggregatedLoanTasksQuery.Unresolved_loan_tasks(
            pageInfo = _pageInfo!!,
            edges = _edges?.filterNotNull(),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ActivityFeedUnfinishedAggregatedLoanTasksQuery.Unresolved_loan_tasks,
    ) {
        writer.name("pageInfo")
        PageInfoWithStartAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
        writer.name("edges")
        // Writing uses the same wrappers, so the list written back holds only the filtered
        // elements. Nulls removed during reading are not restored.
        CursorTaskAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
}

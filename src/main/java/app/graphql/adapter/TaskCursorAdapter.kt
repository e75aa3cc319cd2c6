/*
 * Converts one edge of the paged resolved-loan-tasks feed, made of a required cursor string and an
 * optional loan_task object. fromJson reads both fields in any order and builds the edge, and
 * toJson writes cursor first and then loan_task. The loan task is handled by
 * TypenameAndPayloadAdapter through a buffered object wrapper.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedPagedResolvedLoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object TaskCursorAdapter : Adapter<ActivityFeedPagedResolvedLoanTasksQuery.Edge> {
    private val RESPONSE_FIELDS: List<String> = listOf(
            "cursor", "loan_task"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedPagedResolvedLoanTasksQuery.Edge {
        var cursor: String? = null
        var loan_task: ActivityFeedPagedResolvedLoanTasksQuery.Loan_task? = null
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the whole loan_task object first, so the inner adapter gets a
                // reader that can be rewound over it. nullable() maps JSON null to null.
                1 -> loan_task = TypenameAndPayloadAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing cursor makes !! throw a NullPointerException. A missing loan_task is allowed
        // and stays null.
        return ActivityFeedPagedResolvedLoanTasksQuery.Edge(cursor!!, loan_task)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedPagedResolvedLoanTasksQuery.Edge) {
        writer.name("cursor")
        StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
        writer.name("loan_task")
        // The same buffered wrapper is used on write, so both directions treat the object alike.
        TypenameAndPayloadAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.loan_task)
    }
}

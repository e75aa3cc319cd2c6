/*
 * Reads and writes the result of marking loan tasks completed: a list of loan tasks and a list of
 * aggregated loan tasks. Either list may be null, but neither may contain a null element, because
 * each element adapter lacks nullable(). Reading passes the lists through as parsed, while writing
 * drops null entries first.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedMarkLoanTasksCompletedMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanTasksAdapter : Adapter<ActivityFeedMarkLoanTasksCompletedMutation.Mark_loan_tasks_completed> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedMarkLoanTasksCompletedMutation.Mark_loan_tasks_completed {
        var loanTasks: List<ActivityFeedMarkLoanTasksCompletedMutation.Loan_task>? = null
        var aggregatedLoanTasks: List<ActivityFeedMarkLoanTasksCompletedMutation.Aggregated_loan_task>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers each task so TypenameAdapter can rewind within it. Without
                // nullable() around obj(), a null element fails, while the outer nullable() lets
                // the whole list be null.
                0 -> loanTasks = app.graphql.adapter.TypenameAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                1 -> aggregatedLoanTasks = app.graphql.adapter.EventItemAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Named arguments tie each list to its parameter, so reordering the constructor's
        // parameters cannot swap the two lists.
        return ActivityFeedMarkLoanTasksCompletedMutation.Mark_loan_tasks_completed(
                loan_tasks = loanTasks,
                aggregated_loan_tasks = aggregatedLoanTasks
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedMarkLoanTasksCompletedMutation.Mark_loan_tasks_completed) {
        writer.name("loan_tasks")
        // filterNotNull strips null entries before writing, because the element adapter has no
        // null form. A null list passes through ?. as null and is written as JSON null.
        app.graphql.adapter.TypenameAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.loan_tasks?.filterNotNull())
        writer.name("aggregated_loan_tasks")
        app.graphql.adapter.EventItemAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.aggregated_loan_tasks?.filterNotNull())
    }

    private val RESPONSE_NAMES = listOf("loan_tasks", "aggregated_loan_tasks")
}

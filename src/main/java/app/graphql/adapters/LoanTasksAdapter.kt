/*
 * Maps the result object of MarkLoanTasksCompletedMutation. Its loan_tasks field is a nullable
 * list of task objects, each read and written by GuidOnlyAdapter.
 */
package app.graphql.adapters

import app.graphql.queries.MarkLoanTasksCompletedMutation
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanTasksAdapter : Adapter<MarkLoanTasksCompletedMutation.MarkLoanTasksCompleted> {
    private val RESPONSE_NAMES: List<String> = listOf("loan_tasks")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkLoanTasksCompletedMutation.MarkLoanTasksCompleted) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkLoanTasksCompletedMutation.MarkLoanTasksCompleted {
        var _loanTasks: List<MarkLoanTasksCompletedMutation.LoanTask>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj is used here without the buffering flag. A missing key or a JSON null leaves
                // loanTasks null, and it is returned without any non-null check.
                0 -> _loanTasks = Adapters.nullable(Adapters.list(Adapters.obj(GuidOnlyAdapter))).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return MarkLoanTasksCompletedMutation.MarkLoanTasksCompleted(
            loanTasks = _loanTasks
        )
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkLoanTasksCompletedMutation.MarkLoanTasksCompleted) {
        writer.name("loan_tasks")
        // Unlike ContentAdapter, nothing is filtered out of the list before writing. A null list
        // is written as JSON null.
        Adapters.nullable(Adapters.list(Adapters.obj(GuidOnlyAdapter))).toJson(writer, customScalarAdapters, value.loanTasks)

        
    }

}

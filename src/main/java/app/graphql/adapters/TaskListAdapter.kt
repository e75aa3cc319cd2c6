/*
 * Serializes the variables of MarkLoanTasksCompletedMutation, a list of guids and a completed
 * flag. fromJson refuses to parse.
 */
package app.graphql.adapters

import app.graphql.queries.MarkLoanTasksCompletedMutation
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TaskListAdapter : Adapter<MarkLoanTasksCompletedMutation> {

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkLoanTasksCompletedMutation) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkLoanTasksCompletedMutation {
        throw IllegalStateException("Input type used in output position")
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkLoanTasksCompletedMutation) {
        writer.name("guidList")
        // Both variables are always written. An empty guidList goes out as an empty JSON array,
        // followed by completed.
        Adapters.list(Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.guidList)
        writer.name("completed")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.completed)
    }

}

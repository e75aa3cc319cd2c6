/*
 * Maps the data of the activity-feed mutation that marks an aggregated loan task completed, which
 * is one optional object under the snake_case key "mark_aggregated_loan_task_completed". fromJson
 * reads that object through LoanTasksAdapter3, and toJson writes it back under the same key. The
 * JSON key and the camelCase Kotlin property name differ, so the mapping between them lives only
 * in RESPONSE_NAMES and the name written in toJson.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedMarkAggregatedLoanTaskCompletedMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Adapter for [ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Data]
 */
object MarkAggregatedLoanTaskCompletedAdapter: Adapter<ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Data {
        var markAggregatedLoanTaskCompleted: ActivityFeedMarkAggregatedLoanTaskCompletedMutation.MarkAggregatedLoanTaskCompleted? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null and a missing key both leave the result null. nullable() sits
                // outside obj(), so a null value never reaches LoanTasksAdapter3.
                0 -> markAggregatedLoanTaskCompleted = LoanTasksAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Data(
            markAggregatedLoanTaskCompleted = markAggregatedLoanTaskCompleted
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Data
    ) {
        writer.name("mark_aggregated_loan_task_completed")
        LoanTasksAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.markAggregatedLoanTaskCompleted)
    }

    /**
     * This key must stay identical to the one written in toJson, or data written by this adapter
     * could not be read back by it.
     */
    private val RESPONSE_NAMES = listOf("mark_aggregated_loan_task_completed")
}

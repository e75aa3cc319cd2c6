/*
 * Reads and writes the loan task returned by the mark aggregated loan task completed mutation, an
 * object whose only field is a required guid.
 */
package app.graphql.adapter

import A3.Adapter
import A3.CustomScalarAdapters
import A3.StringAdapter
import E3.JsonReader
import E3.JsonWriter
import app.graphql.ActivityFeedMarkAggregatedLoanTaskCompletedMutation

object GuidOnlyAdapter : Adapter<ActivityFeedMarkAggregatedLoanTaskCompletedMutation.LoanTask> {
    private val FIELD_NAMES = listOf("guid")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ActivityFeedMarkAggregatedLoanTaskCompletedMutation.LoanTask {
        var guid: String? = null

        // The result is built inside the else branch, so that return is the loop's only exit. A
        // missing guid makes the !! throw NullPointerException there.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                else ->         return ActivityFeedMarkAggregatedLoanTaskCompletedMutation.LoanTask(
                    guid = guid!!
                )

            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ActivityFeedMarkAggregatedLoanTaskCompletedMutation.LoanTask
    ) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
}

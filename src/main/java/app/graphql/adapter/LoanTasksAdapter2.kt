/*
 * Reads and writes the servicer profile part of the unfinished loan tasks activity feed query. It
 * holds two task counts, a list of icon strings and a nested unresolved task object handled by
 * PageInfoEdgesAdapter2. fromJson collects whichever of the four keys are present and builds the
 * object. toJson writes all four in RESPONSE_FIELDS order. Every field is optional, so a missing
 * key simply leaves null.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedUnfinishedAggregatedLoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object LoanTasksAdapter2 : Adapter<ActivityFeedUnfinishedAggregatedLoanTasksQuery.Servicer_profile> {
    /**
     * The keys are snake_case and reach the constructor under those same names. Each entry's index
     * selects the matching branch in fromJson.
     */
    private val RESPONSE_FIELDS = listOf("unresolved_loan_tasks_count",
        "unresolved_loan_tasks_icons", "resolved_loan_tasks_count", "unresolved_loan_tasks")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedUnfinishedAggregatedLoanTasksQuery.Servicer_profile {
        var unresolvedLoanTasksCount: Int? = null
        var unresolvedLoanTasksIcons: List<String?>? = null
        var resolvedLoanTasksCount: Int? = null
        var unresolvedLoanTasks: ActivityFeedUnfinishedAggregatedLoanTasksQuery.Unresolved_loan_tasks? = null

        // The loop exits on a result outside 0..3, as at the end of the object. No field is
        // required, so no !! check follows the loop, and an empty object yields a profile of four
        // nulls.
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> unresolvedLoanTasksCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // The icon list may be null, and so may each icon in it.
                1 -> unresolvedLoanTasksIcons = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                2 -> resolvedLoanTasksCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // The nested object may be null. When it is present, PageInfoEdgesAdapter2 reads
                // its fields.
                3 -> unresolvedLoanTasks = PageInfoEdgesAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ActivityFeedUnfinishedAggregatedLoanTasksQuery.Servicer_profile(
          unresolved_loan_tasks_count = unresolvedLoanTasksCount, 
          unresolved_loan_tasks_icons = unresolvedLoanTasksIcons, 
          resolved_loan_tasks_count = resolvedLoanTasksCount, 
          unresolved_loan_tasks = unresolvedLoanTasks
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedUnfinishedAggregatedLoanTasksQuery.Servicer_profile) {
        // Every key is written even when its value is null, so the output always carries all four
        // names.
        writer.name("unresolved_loan_tasks_count")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.unresolved_loan_tasks_count)
        writer.name("unresolved_loan_tasks_icons")
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.unresolved_loan_tasks_icons as List<String>?)
        writer.name("resolved_loan_tasks_count")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.resolved_loan_tasks_count)
        writer.name("unresolved_loan_tasks")
        PageInfoEdgesAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.unresolved_loan_tasks)
    }
}

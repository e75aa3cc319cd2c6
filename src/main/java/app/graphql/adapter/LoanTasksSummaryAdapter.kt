/*
 * Converts an ActivityFeedLoanTaskHomeScreenQuery.Servicer_profile between JSON and Kotlin. It has
 * three nullable fields: an unresolved task count, a list of icon strings, and loan_tasks, which
 * EdgesAdapter handles. fromJson matches each key to its slot through NAMES and leaves unmatched
 * fields null. toJson writes all three keys in the order of NAMES, writing null where a value is
 * missing. Reading and writing the icons use different element adapters, so a round trip does not
 * always give back the same list.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedLoanTaskHomeScreenQuery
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

object LoanTasksSummaryAdapter : Adapter<ActivityFeedLoanTaskHomeScreenQuery.Servicer_profile> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedLoanTaskHomeScreenQuery.Servicer_profile {
        var unresolvedLoanTasksCount: Int? = null
        var unresolvedLoanTasksIcons: List<String?>? = null
        var loanTasks: ActivityFeedLoanTaskHomeScreenQuery.Loan_tasks? = null

        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> unresolvedLoanTasksCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // The list may be null, and each icon may be null too, as the declared element
                // type allows.
                1 -> unresolvedLoanTasksIcons = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                2 -> loanTasks = EdgesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ActivityFeedLoanTaskHomeScreenQuery.Servicer_profile(
            unresolved_loan_tasks_count = unresolvedLoanTasksCount,
            unresolved_loan_tasks_icons = unresolvedLoanTasksIcons,
            loan_tasks = loanTasks,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedLoanTaskHomeScreenQuery.Servicer_profile) {
        writer.name("unresolved_loan_tasks_count")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.unresolved_loan_tasks_count)
        writer.name("unresolved_loan_tasks_icons")
        // Nulls inside the icon list are dropped before writing, because StringAdapter takes only
        // non-null strings. For example, ["a", null, "b"] is written as ["a", "b"], while a null
        // list is still written as null.
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.unresolved_loan_tasks_icons?.filterNotNull())
        writer.name("loan_tasks")
        EdgesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loan_tasks)
    }

    private val NAMES: List<String> = listOf("unresolved_loan_tasks_count", "unresolved_loan_tasks_icons", "loan_tasks")
}

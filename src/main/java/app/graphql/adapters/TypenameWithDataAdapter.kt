/*
 * Builds RefreshTMDashboardTasksQuery.TeamMember from two readings of one JSON object. The first
 * reading takes only __typename, and the second, after the rewind, gives the whole object to
 * LoanTaskSummaryAdapter for the fragment fields. When writing, __typename comes first and then
 * LoanTaskSummaryAdapter appends its fields to the same open object, so the two parts share one
 * JSON object rather than nesting.
 */
package app.graphql.adapters

import app.graphql.fragments.LoanTaskSummaryAdapter
import app.graphql.queries.RefreshTMDashboardTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameWithDataAdapter : Adapter<RefreshTMDashboardTasksQuery.TeamMember> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshTMDashboardTasksQuery.TeamMember) = writeValue(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshTMDashboardTasksQuery.TeamMember {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Only __typename is captured here; the remaining fields are left for the fragment
                // pass that follows the rewind.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Go back to the start of the object so the fragment adapter reads it again
        reader.rewind()
        // Rewinding requires the reader to be buffered, as obj(true) does; LoanTaskSummaryAdapter
        // then sees every field of the object again.
        val tmDashboardTasksFragment = LoanTaskSummaryAdapter.fromJson(reader, customScalarAdapters)
        // If __typename was absent, typename is still null, and the !! throws NullPointerException
        // before any object is built.
        return RefreshTMDashboardTasksQuery.TeamMember(
                __typename = typename!!,
                tMDashboardTasksFragment = tmDashboardTasksFragment
        )
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshTMDashboardTasksQuery.TeamMember) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        LoanTaskSummaryAdapter.toJson(writer, customScalarAdapters, value.tMDashboardTasksFragment)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
            "__typename"
    )
}

/*
 * Converts the team member feature setting object, a single required boolean under
 * tm_mobile_dashboard, between JSON and TeamMemberFeatureFlagsQuery.TeamMemberFeatureSetting.
 */
package app.graphql.adapters

import app.graphql.queries.TeamMemberFeatureFlagsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TmMobileDashboardAdapter : Adapter<TeamMemberFeatureFlagsQuery.TeamMemberFeatureSetting> {
    private val RESPONSE_NAMES = listOf("tm_mobile_dashboard")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamMemberFeatureFlagsQuery.TeamMemberFeatureSetting {
        // Local variables for members
        var tmMobileDashboard: Boolean? = null
        while (true) {
            // Only index 0 is handled, so any other result from selectName ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> tmMobileDashboard = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If tm_mobile_dashboard never appeared, the !! throws NullPointerException rather than
        // defaulting to false.
        return TeamMemberFeatureFlagsQuery.TeamMemberFeatureSetting(tmMobileDashboard = tmMobileDashboard!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamMemberFeatureFlagsQuery.TeamMemberFeatureSetting) {
        write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamMemberFeatureFlagsQuery.TeamMemberFeatureSetting) {
        // The key is always emitted, because the value is a non-null Boolean.
        with (writer) {
            // Non-nullable Fields
            name("tm_mobile_dashboard"); BooleanAdapter.toJson(writer, customScalarAdapters, value.tmMobileDashboard)
        }
    }
}

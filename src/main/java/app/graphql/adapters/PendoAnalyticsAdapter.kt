/*
 * Maps the analytics setting object of TeamMemberFeatureFlagsQuery, which holds a required boolean
 * and a required string id. Reading collects both keys in whatever order they arrive, while
 * writing emits them in a fixed order.
 */
package app.graphql.adapters

import app.graphql.queries.TeamMemberFeatureFlagsQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PendoAnalyticsAdapter : Adapter<TeamMemberFeatureFlagsQuery.AnalyticsSetting> {
    /**
     * fromJson's when branches match on each name's index in this list, so reordering it means
     * changing those branches too.
     */
    private val RESPONSE_NAMES: List<String> = listOf("log_analytics_to_pendo", "pendo_analytics_id")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamMemberFeatureFlagsQuery.AnalyticsSetting) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamMemberFeatureFlagsQuery.AnalyticsSetting {
        var _logAnalyticsToPendo: Boolean? = null
        var _pendoAnalyticsId: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Index 0 is log_analytics_to_pendo, read as a boolean; index 1 is
                // pendo_analytics_id, read as a string.
                0 -> _logAnalyticsToPendo = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> _pendoAnalyticsId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields must have appeared. If either key is absent the !! throws, so a response
        // containing only log_analytics_to_pendo fails.
        return TeamMemberFeatureFlagsQuery.AnalyticsSetting(
            logAnalyticsToPendo = _logAnalyticsToPendo!!,
            pendoAnalyticsId = _pendoAnalyticsId!!
        )
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamMemberFeatureFlagsQuery.AnalyticsSetting) {
        // Keys are written in RESPONSE_NAMES order, boolean first.
        writer.name("log_analytics_to_pendo")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.logAnalyticsToPendo)
        writer.name("pendo_analytics_id")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.pendoAnalyticsId)

        
    }

}

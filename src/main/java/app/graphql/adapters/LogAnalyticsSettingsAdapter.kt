/*
 * Reads and writes SettingsQuery.Analytics_setting, which pairs a log_analytics_to_pendo boolean
 * with a pendo_analytics_id string. fromJson sends each known name, by its index in
 * RESPONSE_NAMES, to the matching scalar adapter. It leaves the loop on any other result from
 * selectName and then requires both values. writeValue writes the two fields in list order into an
 * object that is already open.
 */
package app.graphql.adapters

import app.graphql.queries.SettingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LogAnalyticsSettingsAdapter : Adapter<SettingsQuery.Analytics_setting> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettingsQuery.Analytics_setting) = writeValue(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SettingsQuery.Analytics_setting {
        var logAnalyticsToPendo: Boolean? = null
        var pendoAnalyticsId: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> logAnalyticsToPendo = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> pendoAnalyticsId = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required: {"log_analytics_to_pendo":false} leaves pendoAnalyticsId null,
        // and the !! throws NullPointerException.
        return SettingsQuery.Analytics_setting(
                log_analytics_to_pendo = logAnalyticsToPendo!!,
                pendo_analytics_id = pendoAnalyticsId!!
        )
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettingsQuery.Analytics_setting) {
        writer.name("log_analytics_to_pendo")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.log_analytics_to_pendo)

        writer.name("pendo_analytics_id")
        StringAdapter.toJson(writer, customScalarAdapters, value.pendo_analytics_id)
    }

    /**
     * Indexes 0 and 1 here match the when branches 0 and 1 in fromJson, so reordering this list
     * means reordering those branches too.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
            "log_analytics_to_pendo",
            "pendo_analytics_id"
    )
}

/*
 * Converts the voa_setting object of SettingsQuery between JSON and SettingsQuery.Voa_setting,
 * which holds three boolean flags. fromJson gathers each flag as it appears and fails if any flag
 * is missing. toJson writes all three keys.
 */
package app.graphql.adapters

import app.graphql.queries.SettingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FeatureFlagsAdapter4 : Adapter<SettingsQuery.Voa_setting> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SettingsQuery.Voa_setting {
        var refineRefreshedReportsEnabled: Boolean? = null
        var voieEnabled: Boolean? = null
        var refreshEnabled: Boolean? = null
        // Keys may come in any order. The index from selectName picks the variable, and any result
        // other than 0, 1 or 2 ends the loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> refineRefreshedReportsEnabled =
                    BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> voieEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> refreshEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // All three flags are required. Each !! throws NullPointerException when its key was
        // absent, so a response carrying only voie_enabled and refresh_enabled fails on
        // refine_refreshed_reports_enabled.
        return SettingsQuery.Voa_setting(
            refine_refreshed_reports_enabled = refineRefreshedReportsEnabled!!,
            refresh_enabled = refreshEnabled!!,
            voie_enabled = voieEnabled!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SettingsQuery.Voa_setting
    ) {
        writer.name("refine_refreshed_reports_enabled")
        BooleanAdapter.toJson(
            writer,
            customScalarAdapters,
            value.refine_refreshed_reports_enabled
        )
        writer.name("voie_enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.voie_enabled)
        writer.name("refresh_enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.refresh_enabled)

    }

    /**
     * Index 1 is voie_enabled and index 2 is refresh_enabled; the when branches in fromJson depend
     * on this order.
     */
    private val RESPONSE_NAMES: List<String> =
        listOf("refine_refreshed_reports_enabled", "voie_enabled", "refresh_enabled")
}

package app.graphql.adapters

import app.graphql.queries.SettingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads four boolean flags, all required.
 */
object FeatureFlagsAdapter : Adapter<SettingsQuery.AusSetting> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettingsQuery.AusSetting) = writeValue(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SettingsQuery.AusSetting {
        var ausEnabled: Boolean? = null
        var lpaEnabled: Boolean? = null
        var duEnabled: Boolean? = null
        var viewDuFindingsEnabled: Boolean? = null
        while (true) {
            // Indices 0 to 3 match RESPONSE_NAMES: aus_enabled, lpa_enabled, du_enabled,
            // view_du_findings_enabled. Changing that order without changing the branches assigns
            // values to the wrong flags.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> ausEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> lpaEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> duEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> viewDuFindingsEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Any missing flag stays null and !! throws NullPointerException, so no flag falls back to
        // false.
        return SettingsQuery.AusSetting(
                ausEnabled = ausEnabled!!,
                lpaEnabled = lpaEnabled!!,
                duEnabled = duEnabled!!,
                viewDuFindingsEnabled = viewDuFindingsEnabled!!
        )
    }

    /**
     * Writes the four flags in the same order as RESPONSE_NAMES, one name and value pair each.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettingsQuery.AusSetting) {
        writer.name("aus_enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.ausEnabled)

        writer.name("lpa_enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.lpaEnabled)

        writer.name("du_enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.duEnabled)

        writer.name("view_du_findings_enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.viewDuFindingsEnabled)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
            "aus_enabled",
            "lpa_enabled",
            "du_enabled",
            "view_du_findings_enabled"
    )
}

/*
 * Reads and writes SettingsQuery.Aus_setting, an object of four required booleans. fromJson stores
 * each value in a local chosen by that name's index in RESPONSE_NAMES. The loop stops when
 * selectName returns anything other than 0 to 3, and then the result is built. writeValue emits
 * the same four names in the same order.
 */
package app.graphql.adapters

import app.graphql.queries.SettingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FeatureFlagsAdapter : Adapter<SettingsQuery.Aus_setting> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettingsQuery.Aus_setting) = writeValue(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SettingsQuery.Aus_setting {
        var ausEnabled: Boolean? = null
        var lpaEnabled: Boolean? = null
        var duEnabled: Boolean? = null
        var viewDuFindingsEnabled: Boolean? = null
        // Fields may arrive in any order because each index sends its value to the matching local;
        // if a key comes twice, the later value overwrites the earlier one.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> ausEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> lpaEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> duEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> viewDuFindingsEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Every flag is required: for
        // {"aus_enabled":true,"du_enabled":false,"view_du_findings_enabled":true}, lpaEnabled
        // stays null and the !! throws NullPointerException.
        return SettingsQuery.Aus_setting(
                aus_enabled = ausEnabled!!,
                lpa_enabled = lpaEnabled!!,
                du_enabled = duEnabled!!,
                view_du_findings_enabled = viewDuFindingsEnabled!!
        )
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettingsQuery.Aus_setting) {
        writer.name("aus_enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.aus_enabled)

        writer.name("lpa_enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.lpa_enabled)

        writer.name("du_enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.du_enabled)

        writer.name("view_du_findings_enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.view_du_findings_enabled)
    }

    /**
     * Order matters, because each name's list position is the branch number used in fromJson, from
     * 0 for aus_enabled to 3 for view_du_findings_enabled.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
            "aus_enabled",
            "lpa_enabled",
            "du_enabled",
            "view_du_findings_enabled"
    )
}

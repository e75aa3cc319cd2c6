/*
 * Converts the AusSetting object of TeamMemberFeatureFlagsQuery: four JSON Booleans with
 * snake_case names, mapped to camelCase properties. fromJson collects each flag by its index in
 * RESPONSE_NAMES and checks all of them when building the model. toJson writes them back under the
 * same names in the same order.
 */
package app.graphql.adapters

import app.graphql.queries.TeamMemberFeatureFlagsQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The team member's AUS flags; all four are required.
 */
object AusSettingAdapter : Adapter<TeamMemberFeatureFlagsQuery.AusSetting> {
    /**
     * Index order drives the when branches in fromJson: aus_enabled is 0, lpa_enabled 1,
     * du_enabled 2 and view_du_findings_enabled 3.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "aus_enabled",
        "lpa_enabled",
        "du_enabled",
        "view_du_findings_enabled"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamMemberFeatureFlagsQuery.AusSetting {
        var ausEnabled: Boolean? = null
        var lpaEnabled: Boolean? = null
        var duEnabled: Boolean? = null
        var viewDuFindingsEnabled: Boolean? = null
        // Each returned index fills its own variable, so the branches do not depend on the order
        // in which the keys arrive. The loop ends on the first result that is not a listed index.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> ausEnabled = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> lpaEnabled = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> duEnabled = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> viewDuFindingsEnabled = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Named arguments are evaluated top to bottom. For example, a response with only
        // aus_enabled and lpa_enabled fails at duEnabled!!, and no AusSetting is built.
        return TeamMemberFeatureFlagsQuery.AusSetting(
            ausEnabled = ausEnabled!!,
            lpaEnabled = lpaEnabled!!,
            duEnabled = duEnabled!!,
            viewDuFindingsEnabled = viewDuFindingsEnabled!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamMemberFeatureFlagsQuery.AusSetting) {
        writer.name("aus_enabled")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.ausEnabled)
        writer.name("lpa_enabled")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.lpaEnabled)
        writer.name("du_enabled")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.duEnabled)
        writer.name("view_du_findings_enabled")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.viewDuFindingsEnabled)
    }
}

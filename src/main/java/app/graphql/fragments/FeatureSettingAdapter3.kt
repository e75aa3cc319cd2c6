/*
 * Converts LOProfileTeamMemberFragment.Feature_setting, which carries a single required Boolean,
 * to and from JSON.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FeatureSettingAdapter3: Adapter<LOProfileTeamMemberFragment.Feature_setting> {
    private val RESPONSE_NAMES = listOf("allow_texting_on_team_member_contact_page")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LOProfileTeamMemberFragment.Feature_setting) {
        write(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LOProfileTeamMemberFragment.Feature_setting {
        var allowTextingOnTeamMemberContactPage: Boolean? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The JSON name stays in snake_case. It is read into a camel-case local and passed
                // back under the snake_case constructor parameter.
                0 -> allowTextingOnTeamMemberContactPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // If the flag never appeared, the !! throws a NullPointerException instead of defaulting
        // to false.
        return LOProfileTeamMemberFragment.Feature_setting(
            allow_texting_on_team_member_contact_page = allowTextingOnTeamMemberContactPage!!
        )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LOProfileTeamMemberFragment.Feature_setting) {
        writer.name("allow_texting_on_team_member_contact_page")
        // Writes only the name and value, inside an object the caller has opened; a false flag is
        // still written.
        BooleanAdapter.toJson(writer, customScalarAdapters, value.allow_texting_on_team_member_contact_page)
    }

}

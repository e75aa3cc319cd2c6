/*
 * Maps a team member from the personal-info query to and from JSON using two nullable strings: the
 * formatted role type and the presigned profile URL. The JSON keys use snake_case while the model
 * properties use camelCase, so RESPONSE_NAMES, the when branches and the names written in toJson
 * must agree with one another.
 */
package app.graphql.adapter

import app.graphql.PersonalInfoQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter for [PersonalInfoQuery.TeamMember].
 *
 * @see PersonalInfoQuery.TeamMember
 */
object ProfileRoleAdapter : Adapter<PersonalInfoQuery.TeamMember> {
    private val RESPONSE_NAMES = listOf("role_type_formatted", "presigned_profile_url")

    const val STABILITY = 8

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PersonalInfoQuery.TeamMember {
        var roleTypeFormatted: String? = null
        var presignedProfileUrl: String? = null
        // The loop ends on any result other than 0 or 1. Because both fields are nullable, a
        // member with neither key decodes to TeamMember(null, null) instead of failing.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> roleTypeFormatted = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> presignedProfileUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PersonalInfoQuery.TeamMember(
            roleTypeFormatted = roleTypeFormatted,
            presignedProfileUrl = presignedProfileUrl
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PersonalInfoQuery.TeamMember,
    ) {
        // Both keys are always written, whether or not their values are null.
        writer.name("role_type_formatted")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.roleTypeFormatted)
        writer.name("presigned_profile_url")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.presignedProfileUrl)
    }
}

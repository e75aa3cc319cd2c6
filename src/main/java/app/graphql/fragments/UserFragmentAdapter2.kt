/*
 * Reads and writes LOProfileTeamMemberFragment as eleven JSON fields. fromJson gathers each field
 * by name into a nullable local and then builds the value, requiring guid, id and feature_setting.
 * toJson emits the same fields in list order with no braces of its own, so the enclosing object
 * must already be open. The nested feature_setting object goes through FeatureSettingAdapter3 via
 * obj(), which adds that object's braces.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object UserFragmentAdapter2 : Adapter<LOProfileTeamMemberFragment> {

    /**
     * Positions 0 to 10 map to the when branches below, so keep both in step when adding or moving
     * a field.
     */
    private val RESPONSE_NAMES = listOf(
        "guid", "id", "presigned_profile_url", "name", "last_name",
        "full_name", "unformatted_phone", "role_type", "role_type_formatted", "email",
        "feature_setting"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LOProfileTeamMemberFragment {
        var guid: String? = null
        var id: String? = null
        var presignedProfileUrl: String? = null
        var name: String? = null
        var lastName: String? = null
        var fullName: String? = null
        var unformattedPhone: String? = null
        var roleType: String? = null
        var roleTypeFormatted: String? = null
        var email: String? = null
        var featureSetting: LOProfileTeamMemberFragment.Feature_setting? = null

        // Keys are matched by name. The loop exits on any result outside 0 to 10, and a repeated
        // key overwrites the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                // id uses the non-null StringAdapter, as guid does, while the eight fields after
                // it accept JSON null.
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> presignedProfileUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> roleType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> roleTypeFormatted = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj() is not wrapped in nullable(), so feature_setting must be a JSON object,
                // not null.
                10 -> featureSetting = FeatureSettingAdapter3.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // guid!!, id!! and featureSetting!! throw NullPointerException when their key was absent,
        // while the other eight fields stay null.
        return LOProfileTeamMemberFragment(
            guid = guid!!,
            id = id!!,
            presignedProfileUrl = presignedProfileUrl,
            name = name,
            lastName = lastName,
            fullName = fullName,
            unformattedPhone = unformattedPhone,
            roleType = roleType,
            roleTypeFormatted = roleTypeFormatted,
            email = email,
            featureSetting = featureSetting!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LOProfileTeamMemberFragment) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)

        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("presigned_profile_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.presignedProfileUrl)

        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("last_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)

        writer.name("full_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullName)

        writer.name("unformatted_phone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformattedPhone)

        writer.name("role_type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.roleType)

        writer.name("role_type_formatted")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.roleTypeFormatted)

        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)

        writer.name("feature_setting")
        // obj() writes the braces around FeatureSettingAdapter3's fields, mirroring the read in
        // fromJson.
        FeatureSettingAdapter3.obj().toJson(writer, customScalarAdapters, value.featureSetting)
    }
}

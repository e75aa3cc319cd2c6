/*
 * Converts a loan partner between JSON and GetPartnersForLoanQuery.Partner. Reading accepts the
 * nine listed keys in any order and builds the result once no further key matches, with id and
 * guid required and the rest allowed to be null. Writing emits every key in the list's order,
 * nulls included, and hands the nested user object to CompanyAdapter.
 */
package app.graphql.adapter

import app.graphql.GetPartnersForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserAdapter : Adapter<GetPartnersForLoanQuery.Partner> {

    /**
     * Each name's position is the index matched in fromJson's when, from id at 0 to user at 8, so
     * adding a field means appending it here and adding a branch with that index.
     */
    private val RESPONSE_NAMES = listOf("id", "guid", "full_name", "profile_img_url", "phone", "unformatted_phone", "unformatted_office_phone", "email", "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPartnersForLoanQuery.Partner {
        var id: String? = null
        var guid: String? = null
        var fullName: String? = null
        var profileImgUrl: String? = null
        var phone: String? = null
        var unformattedPhone: String? = null
        var unformattedOfficePhone: String? = null
        var email: String? = null
        var user: GetPartnersForLoanQuery.User? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // id and guid go through the non-null StringAdapter, while the six profile and
                // contact strings accept JSON null.
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> profileImgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> unformattedOfficePhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // user is a nested object: obj() opens it for CompanyAdapter, and a JSON null
                // yields a null user.
                8 -> user = CompanyAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // For example, {"id":"7","guid":"a1","email":null} gives id "7", guid "a1" and null for
        // the other seven fields; dropping guid makes its !! throw.
        return GetPartnersForLoanQuery.Partner(
            id = id!!,
            guid = guid!!,
            full_name = fullName,
            profile_img_url = profileImgUrl,
            phone = phone,
            unformatted_phone = unformattedPhone,
            unformatted_office_phone = unformattedOfficePhone,
            email = email,
            user = user
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPartnersForLoanQuery.Partner) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)

        writer.name("full_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.full_name)

        writer.name("profile_img_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.profile_img_url)

        writer.name("phone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)

        writer.name("unformatted_phone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformatted_phone)

        writer.name("unformatted_office_phone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformatted_office_phone)

        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)

        writer.name("user")
        // Null fields are written as JSON null rather than skipped, so a round trip keeps all nine
        // keys.
        CompanyAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
}

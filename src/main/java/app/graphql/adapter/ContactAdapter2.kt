/*
 * Maps a contact object with four optional string fields to ExternalContactsQuery.OnContact and
 * back. fromJson keeps whichever listed fields appear and leaves the rest null. toJson always
 * writes all four names and emits JSON null for missing values. A round trip therefore turns
 * absent fields into explicit nulls.
 */
package app.graphql.adapter

import app.graphql.ExternalContactsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContactAdapter2 : Adapter<ExternalContactsQuery.OnContact> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExternalContactsQuery.OnContact {

        var externalSource: String? = null
        var email: String? = null
        var mobilePhone: String? = null
        var internalContactType: String? = null

        // Each field goes through NullableStringAdapter, so a JSON null and an absent name both
        // end up as null; a missing field never makes this method throw.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> externalSource = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> mobilePhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> internalContactType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ExternalContactsQuery.OnContact(
            externalSource,
            email,
            mobilePhone,
            internalContactType
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExternalContactsQuery.OnContact) {
        writer.name("external_source")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.getExternalSource())
        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.getEmail())
        writer.name("mobile_phone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.getMobilePhone())
        writer.name("internal_contact_type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.getInternalContactType())
    }

    /**
     * Names are matched by position, from index 0 for external_source to index 3 for
     * internal_contact_type, in step with the when branches.
     */
    private val RESPONSE_NAMES = listOf("external_source", "email", "mobile_phone", "internal_contact_type")
}

/*
 * Converts GetPublicLOProfileQuery.State_lic between JSON and its model. The model has a required
 * nested state_license object, read through StateAdapter, and an optional string
 * state_license_val. UserProfileAdapter2 uses this adapter for each element of the state_lics
 * list, and writeFields emits the two keys in the order of RESPONSE_NAMES.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.queries.GetPublicLOProfileQuery

object StateLicenseAdapter: Adapter<`GetPublicLOProfileQuery`.State_lic> {
    private val RESPONSE_NAMES = listOf("state_license", "state_license_val")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: `GetPublicLOProfileQuery`.State_lic,
    ) {
        writeFields(writer, customScalarAdapters, value)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): `GetPublicLOProfileQuery`.State_lic {
        var __stateLicense: `GetPublicLOProfileQuery`.State_license? = null
        var __stateLicenseVal: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Unlike the string field below, this obj() is not wrapped in nullable, so the
                // value at state_license is expected to be an object rather than JSON null.
                0 -> __stateLicense = StateAdapter.obj().fromJson(reader, customScalarAdapters)
                1 -> __stateLicenseVal = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing state_license key leaves its local null and the !! throws, while
        // state_license_val may stay null.
        return `GetPublicLOProfileQuery`.State_lic(
            state_license = __stateLicense!!, state_license_val = __stateLicenseVal)
    }

    fun writeFields(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: `GetPublicLOProfileQuery`.State_lic,
    ) {
        writer.name("state_license")
        StateAdapter.obj().toJson(writer, customScalarAdapters, value.state_license)
        writer.name("state_license_val")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.state_license_val)
    }
}

package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.queries.GetPublicLOProfileQuery

/**
 * Reads one state_lics entry: a required nested state object plus an optional value string.
 */
object StateLicenseAdapter: Adapter<`GetPublicLOProfileQuery`.StateLic> {
    private val RESPONSE_NAMES = listOf("state_license", "state_license_val")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: `GetPublicLOProfileQuery`.StateLic,
    ) {
        writeFields(writer, customScalarAdapters, value)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): `GetPublicLOProfileQuery`.StateLic {
        var __stateLicense: `GetPublicLOProfileQuery`.StateLicense? = null
        var __stateLicenseVal: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() opens and closes the nested object around StateAdapter, which reads only
                // the fields. There is no nullable() here, so a JSON null in this position fails
                // instead of giving null.
                0 -> __stateLicense = StateAdapter.obj().fromJson(reader, customScalarAdapters)
                1 -> __stateLicenseVal = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // state_license is required, and if the key is absent !! throws NullPointerException.
        // state_license_val may be absent or null.
        return `GetPublicLOProfileQuery`.StateLic(
            stateLicense = __stateLicense!!, stateLicenseVal = __stateLicenseVal)
    }

    fun writeFields(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: `GetPublicLOProfileQuery`.StateLic,
    ) {
        writer.name("state_license")
        StateAdapter.obj().toJson(writer, customScalarAdapters, value.stateLicense)
        writer.name("state_license_val")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.stateLicenseVal)
    }
}

/*
 * Converts GetPublicLOProfileQuery.State_license, an object with one optional string field named
 * state, to and from JSON. StateLicenseAdapter wraps this adapter with obj for its state_license
 * key. This adapter reads and writes only the fields inside the braces.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.queries.GetPublicLOProfileQuery

object StateAdapter : Adapter<`GetPublicLOProfileQuery`.State_license> {
    private val RESPONSE_NAMES = listOf("state")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: `GetPublicLOProfileQuery`.State_license,
    ) {
        writeFields(writer, customScalarAdapters, value)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): `GetPublicLOProfileQuery`.State_license {
        var __state: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableStringAdapter accepts JSON null, and a missing state key also leaves
                // __state null, so both cases produce State_license(state = null).
                0 -> __state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return `GetPublicLOProfileQuery`.State_license(state = __state)
    }

    fun writeFields(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: `GetPublicLOProfileQuery`.State_license,
    ) {
        writer.name("state")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
    }

}

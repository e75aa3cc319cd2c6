/*
 * Converts the top-level data of PartnersQuery, which is a single optional servicer_profile object
 * delegated to PartnersAdapter3 in unbuffered mode.
 */
package app.graphql.adapter

import app.graphql.PartnersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ServicerProfileAdapter4 : Adapter<PartnersQuery.Data> {
    private val RESPONSE_NAMES = listOf("servicer_profile")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PartnersQuery.Data {
        // Left null if the key never appears or its value is JSON null.
        var _servicerProfile: PartnersQuery.Servicer_profile? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The nested object is read directly from the stream without buffering, and
                // nullable() maps JSON null to null.
                0 -> _servicerProfile = PartnersAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // No field is required, so this never fails for a missing key.
        return PartnersQuery.Data(
            servicer_profile = _servicerProfile,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PartnersQuery.Data,
    ) {
        writer.name("servicer_profile")
        // A null servicer_profile is written as an explicit JSON null into the object the caller
        // opened.
        PartnersAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.servicer_profile)
    }
}

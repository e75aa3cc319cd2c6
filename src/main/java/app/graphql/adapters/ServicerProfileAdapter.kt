/*
 * Converts GetLOProfileQuery.ServicerActivationCode, which holds an optional servicer_profile and
 * an optional partner, to and from JSON. Both nested objects go through obj(true), which buffers
 * the whole object first so that the inner adapter can read it more than once. nullable() maps a
 * JSON null to null. Fields the loop never reaches stay null instead of causing a failure.
 */
package app.graphql.adapters

import app.graphql.queries.GetLOProfileQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ServicerProfileAdapter : Adapter<GetLOProfileQuery.ServicerActivationCode> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLOProfileQuery.ServicerActivationCode) = writeValue(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLOProfileQuery.ServicerActivationCode {
        var servicerProfile: GetLOProfileQuery.ServicerProfile? = null
        var partner: GetLOProfileQuery.Partner? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> servicerProfile = TypenameWrapperAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                // TypenameWithProfileAdapter calls reader.rewind() to read the partner object a
                // second time, and it relies on the buffering that obj(true) provides here.
                1 -> partner = TypenameWithProfileAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetLOProfileQuery.ServicerActivationCode(
                servicerProfile = servicerProfile,
                partner = partner
        )
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLOProfileQuery.ServicerActivationCode) {
        writer.name("servicer_profile")
        TypenameWrapperAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.servicerProfile)

        writer.name("partner")
        TypenameWithProfileAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.partner)
    }

    /**
     * Index 0 fills servicerProfile and index 1 fills partner; the order must stay in step with
     * the when branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
            "servicer_profile",
            "partner"
    )
}

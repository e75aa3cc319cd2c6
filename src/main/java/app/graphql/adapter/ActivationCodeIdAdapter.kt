/*
 * Converts the partner object of ShareFlowSacSearchForPartnerQuery between JSON and Partner,
 * reading and writing just activation_code_id.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSacSearchForPartnerQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The partner found by id: only its activation_code_id, which may be null or absent.
 */
object ActivationCodeIdAdapter : Adapter<ShareFlowSacSearchForPartnerQuery.Partner> {
    private val RESPONSE_NAMES = listOf("activation_code_id")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ShareFlowSacSearchForPartnerQuery.Partner {
        // Starts null, so a reply without activation_code_id gives a Partner whose id is null.
        var activationCodeId: Int? = null
        while (true) {
            // Index 0 is the only known key; any other result from selectName ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> activationCodeId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ShareFlowSacSearchForPartnerQuery.Partner(activation_code_id = activationCodeId)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ShareFlowSacSearchForPartnerQuery.Partner,
    ) {
        // The key is always written, and a null id goes out as an explicit JSON null.
        writer.name("activation_code_id")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.activation_code_id)
    }
}

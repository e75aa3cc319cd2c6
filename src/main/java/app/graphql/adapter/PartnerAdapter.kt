/*
 * Maps the data object of ShareFlowSacSearchForPartnerQuery, whose single field "partner" is
 * delegated to ActivationCodeIdAdapter. fromJson walks the object's keys with selectName, stores
 * the partner when index 0 matches and then builds Data; toJson writes the same key. obj()
 * supplies the braces around the partner object, and nullable() allows it to be JSON null, so
 * Data.partner can be null.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.ShareFlowSacSearchForPartnerQuery

object PartnerAdapter : Adapter<ShareFlowSacSearchForPartnerQuery.Data> {

    private val RESPONSE_NAMES = listOf("partner")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ShareFlowSacSearchForPartnerQuery.Data {
        var partner: ShareFlowSacSearchForPartnerQuery.Partner? = null

        // The loop runs until selectName returns anything other than 0. A second "partner" key
        // overwrites the first.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> partner = ActivationCodeIdAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ShareFlowSacSearchForPartnerQuery.Data(partner = partner)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ShareFlowSacSearchForPartnerQuery.Data,
    ) {
        // The key is written even when partner is null, as an explicit JSON null.
        writer.name("partner")
        ActivationCodeIdAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.partner)
    }
}

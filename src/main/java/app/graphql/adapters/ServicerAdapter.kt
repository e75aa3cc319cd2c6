/*
 * Reads and writes the root data of LODashboardQuery: a nullable servicer_profile object and a
 * nullable list of top_partners objects. Other adapters handle both; this one only routes each key
 * to them and assembles LODashboardQuery.Data.
 */
package app.graphql.adapters

import app.graphql.queries.LODashboardQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ServicerAdapter : Adapter<LODashboardQuery.Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LODashboardQuery.Data {
        var servicerProfile: LODashboardQuery.ServicerProfile? = null
        var topPartners: List<LODashboardQuery.TopPartner>? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the profile object before ServicerProfileAdapter3 reads it.
                // ServicerProfileAdapter3's fromJson needs this because it rewinds the reader once
                // per fragment.
                0 -> servicerProfile =
                    ServicerProfileAdapter3.obj(true).nullable()
                        .fromJson(reader, customScalarAdapters)
                // The adapters apply from the inside out: each element is a buffered object, the
                // elements form a list, and the whole list may be JSON null, which gives a null
                // topPartners.
                1 -> topPartners =
                    TypenameAndFragmentAdapter.obj(true).list().nullable()
                        .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return LODashboardQuery.Data(
            servicerProfile = servicerProfile,
            topPartners = topPartners
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LODashboardQuery.Data
    ) {
        writer.name("servicer_profile")
        ServicerProfileAdapter3.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.servicerProfile)
        writer.name("top_partners")
        // A null list is written as JSON null through nullable().
        TypenameAndFragmentAdapter.obj(true).list().nullable()
            .toJson(writer, customScalarAdapters, value.topPartners?.filterNotNull())

    }

    private val RESPONSE_NAMES: List<String> = listOf("servicer_profile", "top_partners")
}

/*
 * Converts the top-level data of the servicer share flow query, reading and writing its single key
 * "servicer_profiles" through NodesAdapter.
 */
package app.graphql.adapter

import app.graphql.ShareFlowGetServicersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * The result type is the package-level ShareFlowGetServicersData, not a class nested in
 * ShareFlowGetServicersQuery, so it is named by its full path.
 */
internal object ServicerProfilesAdapter2 : Adapter<app.graphql.ShareFlowGetServicersData> {
    private val RESPONSE_FIELDS = listOf("servicer_profiles")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): app.graphql.ShareFlowGetServicersData {
        var servicerProfiles: app.graphql.ServicerProfiles? = null

        while (true) {
            // The loop stops on any index but 0. A missing or null key gives a Data whose
            // servicerProfiles is null.
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> servicerProfiles = NodesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return app.graphql.ShareFlowGetServicersData(
          servicerProfiles = servicerProfiles
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: app.graphql.ShareFlowGetServicersData) {
        writer.name("servicer_profiles")
        NodesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.servicerProfiles)
    }
}

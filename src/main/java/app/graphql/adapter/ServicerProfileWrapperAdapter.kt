/*
 * Reads and writes the Data of ActivityFeedPagedResolvedLoanTasksQuery. Its single
 * servicer_profile field is a nullable object that ResolvedLoanTasksAdapter parses and writes, in
 * both directions.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.ActivityFeedPagedResolvedLoanTasksQuery.Data
import app.graphql.ActivityFeedPagedResolvedLoanTasksQuery.Servicer_profile

object ServicerProfileWrapperAdapter : Adapter<Data> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        // servicerProfile is never force-unwrapped. If the key is absent or its value is null,
        // Data is built with a null servicer_profile and no exception is thrown.
        var servicerProfile: Servicer_profile? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() lets a JSON null come through as Kotlin null, instead of passing it
                // to the object adapter.
                0 -> servicerProfile = ResolvedLoanTasksAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Data(
            servicer_profile = servicerProfile
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("servicer_profile")
        ResolvedLoanTasksAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.servicer_profile)
    }

    private val RESPONSE_NAMES = listOf("servicer_profile")

}

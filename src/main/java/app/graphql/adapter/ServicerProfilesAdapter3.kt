/*
 * Converts SearchServicersQuery.Organization between JSON and Kotlin. Its one field,
 * servicer_profiles, is a nullable array whose entries go through ProfileFieldsAdapter, and each
 * entry may be null.
 */
package app.graphql.adapter

import app.graphql.SearchServicersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ServicerProfilesAdapter3 : Adapter<SearchServicersQuery.Organization> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchServicersQuery.Organization {
        var servicerProfiles: List<SearchServicersQuery.ServicerProfile?>? = null

        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> servicerProfiles = ProfileFieldsAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return SearchServicersQuery.Organization(
            servicerProfiles = servicerProfiles?.filterNotNull(),
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchServicersQuery.Organization) {
        writer.name("servicer_profiles")
        ProfileFieldsAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.servicerProfiles)
    }

    private val NAMES: List<String> = listOf("servicer_profiles")
}

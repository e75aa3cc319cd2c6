/*
 * Converts the top-level data of ServicerProfilesQuery: a single optional servicer_profiles object
 * whose contents PagedNodesAdapter2 handles. fromJson leaves the property null when the key is
 * absent or JSON null. toJson always writes the key, with null when the property is null.
 */
package app.graphql.adapter

import app.graphql.ServicerProfilesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ServicerProfilesAdapter : Adapter<ServicerProfilesQuery.Data> {
  private val responseNames: List<String> = listOf("servicer_profiles")
  const val version: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerProfilesQuery.Data {
    var servicerProfiles: ServicerProfilesQuery.Servicer_profiles? = null

    // The loop reads fields until selectName returns something other than 0. obj() opens and
    // closes the nested object around PagedNodesAdapter2.
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> servicerProfiles = PagedNodesAdapter2.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    return ServicerProfilesQuery.Data(
      servicer_profiles = servicerProfiles,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ServicerProfilesQuery.Data,
  ) {
    writer.name("servicer_profiles")
    PagedNodesAdapter2.obj().nullable().toJson(writer, customScalarAdapters,
        value.servicer_profiles)
  }
}

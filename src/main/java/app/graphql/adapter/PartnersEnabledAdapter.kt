/*
 * Converts the feature setting of ServicerProfilesQuery, a single required partners_enabled flag,
 * between JSON and its model.
 */
package app.graphql.adapter

import app.graphql.ServicerProfilesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object PartnersEnabledAdapter : Adapter<ServicerProfilesQuery.Feature_setting> {
  private val RESPONSE_FIELDS: List<String> = listOf(
    "partners_enabled"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerProfilesQuery.Feature_setting {
    var __partnersEnabled: Boolean? = null
    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // BooleanAdapter is non-null, so a JSON null here fails while reading instead of reaching
        // the model.
        0 -> __partnersEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without partners_enabled leaves the local null, and the !! throws
    // NullPointerException. There is no default of false.
    return ServicerProfilesQuery.Feature_setting(
      partners_enabled = __partnersEnabled!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerProfilesQuery.Feature_setting) {
    writer.name("partners_enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.partners_enabled)
  }
}

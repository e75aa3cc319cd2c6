/*
 * Reads and writes GetServicerDataQuery.Data, whose single optional servicer_profile object is
 * delegated to LicenseLinksAdapter through a nullable wrapper. The key loop in fromJson stops at
 * the first result other than 0. toJson writes the same key through writeValue.
 */
package app.graphql.adapter

import app.graphql.GetServicerDataQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ServicerProfileAdapter7 : Adapter<GetServicerDataQuery.Data> {
  private val RESPONSE_NAMES = listOf(
    "servicer_profile",
  )

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetServicerDataQuery.Data) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
      GetServicerDataQuery.Data {
    // Remains null if servicer_profile never appears, so Data(servicer_profile = null) is returned
    // rather than an error.
    var servicerProfile: GetServicerDataQuery.Servicer_profile? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> servicerProfile = Adapters.nullable(Adapters.obj(LicenseLinksAdapter)).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return GetServicerDataQuery.Data(
      servicer_profile = servicerProfile
    )
  }

  private fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetServicerDataQuery.Data,
  ) {
    // Only the pair is written here; the caller owns the surrounding object braces.
    writer.name("servicer_profile")
    Adapters.nullable(Adapters.obj(LicenseLinksAdapter)).toJson(writer, customScalarAdapters,
        value.servicer_profile)
  }
}

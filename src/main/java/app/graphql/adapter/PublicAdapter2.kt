/*
 * Reads and writes the top-level data of ServicerActivationCodeQuery, whose only field is the
 * public object. ServicerActivationCodeAdapter handles that object's contents through a nullable
 * object wrapper.
 */
package app.graphql.adapter

import app.graphql.ServicerActivationCodeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object PublicAdapter : Adapter<ServicerActivationCodeQuery.Data> {
  public val RESPONSE_NAMES: List<String> = listOf(
    "public"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ServicerActivationCodeQuery.Data {
    // The JSON key public is stored as publicData. It stays null if the key is missing or holds
    // JSON null.
    var publicData: ServicerActivationCodeQuery.Public? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> publicData = ServicerActivationCodeAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // No field is required, so an empty object yields Data with publicData null.
    return ServicerActivationCodeQuery.Data(
      publicData = publicData
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ServicerActivationCodeQuery.Data
  ) {
    writer.name("public")
    // The public key is always written, and a null publicData becomes JSON null.
    ServicerActivationCodeAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.publicData)
  }
}

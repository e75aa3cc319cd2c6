/*
 * Converts the top-level data of ServicerLoanDocDefinitionsQuery, a single optional
 * servicer_profile object, between JSON and the Data class. The nested object is handed to
 * LoanDocumentAdapter inside obj() and nullable(), which supply the object framing and the null
 * handling in both directions.
 */
package app.graphql.adapter

import app.graphql.ServicerLoanDocDefinitionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object ServicerProfileAdapter : Adapter<ServicerLoanDocDefinitionsQuery.Data> {
  /**
   * The list holds one name, so selectName yields 0 for servicer_profile, and the loop ends once
   * it stops returning 0.
   */
  private val responseNames: List<String> = listOf("servicer_profile")


  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerLoanDocDefinitionsQuery.Data {
    var servicerProfile: ServicerLoanDocDefinitionsQuery.Servicer_profile? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // If servicer_profile is absent, the variable stays null and Data is built with a null
        // profile.
        0 -> servicerProfile = LoanDocumentAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ServicerLoanDocDefinitionsQuery.Data(
      servicer_profile = servicerProfile
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ServicerLoanDocDefinitionsQuery.Data) {
    writer.name("servicer_profile")
    LoanDocumentAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.servicer_profile)
  }
}

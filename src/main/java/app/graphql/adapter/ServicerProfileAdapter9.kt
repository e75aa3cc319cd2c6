/*
 * Maps the data of TotalLoanAppsQuery, which is a single optional servicer_profile object, to
 * TotalLoanAppsData and back. The nested object is handed to UserLoanAppsAdapter.
 */
package app.graphql.adapter

import app.graphql.TotalLoanAppsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ServicerProfileAdapter9 : Adapter<TotalLoanAppsQuery.TotalLoanAppsData> {
  private val RESPONSE_KEYS = listOf(
    "servicer_profile",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TotalLoanAppsQuery.TotalLoanAppsData {
    var servicerProfile: TotalLoanAppsQuery.TotalLoanAppsServicerProfile? = null
    // The loop stops at the first selectName result other than 0. If servicer_profile never
    // appears, the field stays null instead of raising an error.
    while(true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> servicerProfile =
            UserLoanAppsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return TotalLoanAppsQuery.TotalLoanAppsData(
      servicerProfile = servicerProfile
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TotalLoanAppsQuery.TotalLoanAppsData
  ) {
    writer.name("servicer_profile")
    // nullable() lets a null servicerProfile be written as JSON null under the servicer_profile
    // key.
    UserLoanAppsAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.servicerProfile)
  }
}

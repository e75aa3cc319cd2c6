/*
 * Maps the servicer profile of TotalLoanAppsQuery, which is reduced to one optional user_loan_apps
 * object, between JSON and TotalLoanAppsServicerProfile. FilteredTotalAdapter reads and writes the
 * nested object through obj() and nullable(), so both directions share the same null handling and
 * object framing.
 */
package app.graphql.adapter

import app.graphql.TotalLoanAppsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object UserLoanAppsAdapter : Adapter<TotalLoanAppsQuery.TotalLoanAppsServicerProfile> {
  /**
   * The snake_case key user_loan_apps is matched here, while the Kotlin property is userLoanApps.
   */
  private val responseNames: List<String> = listOf("user_loan_apps")


  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TotalLoanAppsQuery.TotalLoanAppsServicerProfile {
    var userLoanApps: TotalLoanAppsQuery.TotalLoanAppsUserLoanApps? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // A JSON null and a missing key both leave userLoanApps null in the result.
        0 -> userLoanApps = FilteredTotalAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return TotalLoanAppsQuery.TotalLoanAppsServicerProfile(
      userLoanApps = userLoanApps
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: TotalLoanAppsQuery.TotalLoanAppsServicerProfile) {
    writer.name("user_loan_apps")
    FilteredTotalAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.userLoanApps)
  }
}

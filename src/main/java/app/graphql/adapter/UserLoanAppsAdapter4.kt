/*
 * Reads and writes the servicer profile of PaginatedLoanAppsQuery. The profile holds one
 * user_loan_apps page, which is passed to PageNodesAdapter through a nullable object wrapper.
 */
package app.graphql.adapter

import app.graphql.PaginatedLoanAppsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object UserLoanAppsAdapter4 : Adapter<PaginatedLoanAppsQuery.PaginatedLoanAppsServicerProfile> {
  public val RESPONSE_NAMES: List<String> = listOf(
    "user_loan_apps"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PaginatedLoanAppsQuery.PaginatedLoanAppsServicerProfile {
    var userLoanApps: PaginatedLoanAppsQuery.PaginatedLoanAppsUserLoanApps? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() is called here without the true argument used for the buffered objects elsewhere.
        // A JSON null becomes a null page.
        0 -> userLoanApps = PageNodesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // With no user_loan_apps key, the profile is still built, with userLoanApps null.
    return PaginatedLoanAppsQuery.PaginatedLoanAppsServicerProfile(
      userLoanApps = userLoanApps
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaginatedLoanAppsQuery.PaginatedLoanAppsServicerProfile
  ) {
    writer.name("user_loan_apps")
    // The key is always written, and a null page becomes JSON null.
    PageNodesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.userLoanApps)
  }
}

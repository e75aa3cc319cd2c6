/*
 * Maps LoansAndLoanAppsQuery.User to and from a JSON object with a single "app_user" key, and
 * hands the nested object to LoanSearchResultAdapter in both directions.
 */
package app.graphql.adapter

import app.graphql.LoansAndLoanAppsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AppUserWrapperAdapter: Adapter<LoansAndLoanAppsQuery.User> {
  private val FIELD_NAMES = listOf(
    "app_user"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoansAndLoanAppsQuery.User {
    var appUser: LoansAndLoanAppsQuery.AppUser? = null

    // Loops until selectName returns an index outside FIELD_NAMES. A missing or null "app_user"
    // leaves appUser null, which the User model accepts.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> appUser = LoanSearchResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }


    return LoansAndLoanAppsQuery.User(
      appUser = appUser
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoansAndLoanAppsQuery.User) {
    writer.name("app_user")
    // The key is written even when appUser is null, which produces "app_user": null.
    LoanSearchResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.appUser)
  }
}

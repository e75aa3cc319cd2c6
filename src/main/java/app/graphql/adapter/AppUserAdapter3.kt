/*
 * Converts the top-level data of LoanDocFoldersForAppUserQuery to and from JSON through its one
 * field, app_user. NestedLoanDocFoldersAdapter handles the inner object, behind a nullable object
 * wrapper. toJson forwards to writeValue, and fromJson walks the keys of the current object and
 * builds Data once they run out.
 */
package app.graphql.adapter

import app.graphql.LoanDocFoldersForAppUserQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AppUserAdapter3 : Adapter<LoanDocFoldersForAppUserQuery.Data> {
  /**
   * These are the keys this adapter reads. selectName returns a key's position in this list, so
   * index 0 means app_user.
   */
  private val RESPONSE_NAMES = listOf(
    "app_user",
  )

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LoanDocFoldersForAppUserQuery.Data) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
      LoanDocFoldersForAppUserQuery.Data {
    var appUser: LoanDocFoldersForAppUserQuery.AppUser? = null
    // The loop runs until selectName gives anything other than 0. A missing app_user leaves
    // appUser null, and a repeated app_user overwrites the earlier value.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> appUser = Adapters.nullable(Adapters.obj(NestedLoanDocFoldersAdapter)).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return LoanDocFoldersForAppUserQuery.Data(
      appUser = appUser
    )
  }

  private fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanDocFoldersForAppUserQuery.Data,
  ) {
    // Only the name/value pair is written here, not the object braces around it, so the caller
    // must already have begun the enclosing object.
    writer.name("app_user")
    Adapters.nullable(Adapters.obj(NestedLoanDocFoldersAdapter)).toJson(writer, customScalarAdapters,
        value.appUser)
  }
}

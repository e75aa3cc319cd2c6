/*
 * Converts the response data of AppUserLoansAndAppsQuery between JSON and its Data object, which
 * holds one nullable app_user field. fromJson walks the names of an object the caller has already
 * opened and hands the app_user value to the adapter built around LoansAdapter3. toJson writes the
 * same name and uses that same adapter.
 */
package app.graphql.adapter

import app.graphql.AppUserLoansAndAppsQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AppUserAdapter: Adapter<AppUserLoansAndAppsQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUserLoansAndAppsQuery.Data {
    var appUser: AppUserLoansAndAppsQuery.App_user? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> appUser = Adapters.nullable(Adapters.obj(LoansAdapter3)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If app_user never appears in the object, appUser stays null and Data is built with null
    // rather than failing.
    return AppUserLoansAndAppsQuery.Data(
        app_user = appUser
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppUserLoansAndAppsQuery.Data) {
    writer.name("app_user")
    Adapters.nullable(Adapters.obj(LoansAdapter3)).toJson(writer, customScalarAdapters, value.app_user)
  }

  private val RESPONSE_NAMES = listOf("app_user")
}

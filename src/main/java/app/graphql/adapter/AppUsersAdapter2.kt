/*
 * Converts AppUsersQuery's response Data to and from JSON, delegating the app_users object to
 * PageResultAdapter.
 */
package app.graphql.adapter

import app.graphql.AppUsersQuery.Data
import app.graphql.AppUsersQuery.App_users
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** Response of AppUsersQuery: app_users, which may be null. */
object AppUsersAdapter2 : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("app_users")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var app_users: App_users? = null
    // Loops while selectName finds app_users; a repeated key keeps the last value, and a missing
    // one leaves app_users null.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      // nullable() turns a JSON null into null before PageResultAdapter is asked; obj() handles
      // the object's braces.
      app_users = PageResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
    }
    return Data(app_users)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("app_users")
    PageResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.app_users)
  }
}

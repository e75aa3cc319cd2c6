/*
 * Reads and writes the top-level data of ShareFlowSearchAppUsersQuery, which is a single optional
 * app_users object whose contents NodesAdapter2 handles. fromJson collects the key in a loop and
 * then builds Data. toJson goes through writeValue, which writes the same key.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSearchAppUsersQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AppUsersAdapter : Adapter<ShareFlowSearchAppUsersQuery.Data> {
  private val RESPONSE_NAMES = listOf(
    "app_users",
  )

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ShareFlowSearchAppUsersQuery.Data) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
      ShareFlowSearchAppUsersQuery.Data {
    // Stays null when the response has no app_users key, which gives Data(app_users = null).
    var appUsers: ShareFlowSearchAppUsersQuery.App_users? = null
    while(true) {
      // Index 0 is app_users in RESPONSE_NAMES. Any other result, including reaching the end of
      // the object, stops the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> appUsers = Adapters.nullable(Adapters.obj(NodesAdapter2)).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return ShareFlowSearchAppUsersQuery.Data(
      app_users = appUsers
    )
  }

  private fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ShareFlowSearchAppUsersQuery.Data,
  ) {
    // This key string must match the one in RESPONSE_NAMES so that JSON written here can be read
    // back by fromJson.
    writer.name("app_users")
    Adapters.nullable(Adapters.obj(NodesAdapter2)).toJson(writer, customScalarAdapters, value.app_users)
  }
}

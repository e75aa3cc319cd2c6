/*
 * Writes the appUserGuid variable of an AppUserQuery as a single JSON field. The object only
 * writes, so any attempt to read through it fails.
 */
package app.graphql.adapter

import app.graphql.AppUserQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AppUserGuidInputAdapter2 : Adapter<AppUserQuery> {
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AppUserQuery) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : AppUserQuery {
    // Always throws, because this value is sent as request input and is never parsed from a
    // response.
    throw IllegalStateException("Input type used in output position")
  }

  private fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AppUserQuery,
  ) {
    // The key is emitted without opening an object, so the caller must have started the enclosing
    // object first.
    writer.name("appUserGuid")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.appUserGuid)
  }
}

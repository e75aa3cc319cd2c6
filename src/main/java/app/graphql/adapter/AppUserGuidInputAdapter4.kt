/*
 * Serializes the appUserGuid variable of BorrowerContextPickerQuery so it can be sent, and never
 * parses it. toJson writes a bare name/value pair, so the caller must already have opened the
 * enclosing JSON object.
 */
package app.graphql.adapter

import app.graphql.BorrowerContextPickerQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AppUserGuidInputAdapter4 : Adapter<BorrowerContextPickerQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BorrowerContextPickerQuery {
    // Any attempt to read this type from a response fails here.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BorrowerContextPickerQuery
  ) {
    writer.name("appUserGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.appUserGuid)
  }
}

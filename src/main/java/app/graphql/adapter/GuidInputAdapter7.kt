/*
 * Writes the guid variable of GetServicerDataQuery as one JSON name/value pair. Reading is refused
 * with IllegalStateException, so this adapter is used only for writing.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.GetServicerDataQuery

object GuidInputAdapter7 : Adapter<GetServicerDataQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetServicerDataQuery {
    // Every call to fromJson fails, because this type has no decoding path.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetServicerDataQuery
  ) {
    // This method adds a pair but never opens or closes an object, so the writer must already be
    // inside an object that the caller opened.
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}

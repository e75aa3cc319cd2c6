/*
 * Turns the variables of GetVOAReportQuery into JSON by writing its one required guid. The type is
 * input-only, so fromJson always throws IllegalStateException.
 */
package app.graphql.adapter

import app.graphql.GetVOAReportQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object GuidInputAdapter3 : Adapter<GetVOAReportQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVOAReportQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVOAReportQuery) {
    // Only the key and value are written here; opening and closing the surrounding object is left
    // to the caller.
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}

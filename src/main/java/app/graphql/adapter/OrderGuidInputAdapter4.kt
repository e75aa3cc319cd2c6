/*
 * Writes the order_guid variable of SubmitVOAReportMutation as one name/value pair inside an
 * object the caller has already opened; reading is not supported.
 */
package app.graphql.adapter

import app.graphql.SubmitVOAReportMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OrderGuidInputAdapter4 : Adapter<SubmitVOAReportMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SubmitVOAReportMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubmitVOAReportMutation
  ) {
    writer.name("order_guid")
    // StringAdapter takes a non-null String, so order_guid is always sent as a string value.
    StringAdapter.toJson(writer, customScalarAdapters, value.order_guid)
  }
}

/*
 * Writes the pay-date offset query's two required integer variables, payCalendarId and offset.
 * This type cannot be parsed from JSON.
 */
package app.graphql.adapter

import app.graphql.MimeroPayDateOffsetQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PayCalendarOffsetInputAdapter : Adapter<MimeroPayDateOffsetQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MimeroPayDateOffsetQuery {
    // This type is only ever written, so reading it is rejected outright.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Both fields go through the non-null IntAdapter and are written on every call, in this order.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MimeroPayDateOffsetQuery) {    writer.name("payCalendarId")
    IntAdapter.toJson(writer, customScalarAdapters, value.payCalendarId)
    writer.name("offset")
    IntAdapter.toJson(writer, customScalarAdapters, value.offset)
  }
}

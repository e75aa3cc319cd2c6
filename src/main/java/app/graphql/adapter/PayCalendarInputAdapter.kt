/*
 * Writes the MimeroDrawsQuery variables: startDate and endDate always, as non-null strings, and
 * payCalendarId only when it holds Optional.Present.
 */
package app.graphql.adapter

import app.graphql.MimeroDrawsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.present

object PayCalendarInputAdapter : Adapter<MimeroDrawsQuery> {
  /**
   * Decoding variables is not supported and throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MimeroDrawsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MimeroDrawsQuery,
  ) {
    writer.name("startDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.startDate)

    writer.name("endDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.endDate)

    // An absent payCalendarId drops the key. Optional.Present(null) writes "payCalendarId": null,
    // and Optional.Present(7) writes 7.
    if (value.payCalendarId is Optional.Present) {
      writer.name("payCalendarId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.payCalendarId)
    }
  }
}

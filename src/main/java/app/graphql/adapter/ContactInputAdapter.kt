/*
 * Writes the variables of UpdateUserRecentActivityMutation as JSON and never reads them. guid and
 * contact_type are written on every call. timestamp is written only for one kind of value, through
 * the Date adapter that customScalarAdapters holds for DateTimeScalars.type.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import A3.present
import app.graphql.UpdateUserRecentActivityMutation
import java.util.Date
import loan.model.DateTimeScalars

object ContactInputAdapter : Adapter<UpdateUserRecentActivityMutation> {
  /**
   * Variables are only ever sent, so reading them always throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateUserRecentActivityMutation = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdateUserRecentActivityMutation,
  ) {
    // Keys are written into an object the caller has already opened.
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("contact_type")
    StringAdapter.toJson(writer, customScalarAdapters, value.contact_type)
    // For any other timestamp value the key is left out of the JSON entirely, rather than written
    // as null.
    if (value.timestamp is A3.D_2.c_2) {
      writer.name("timestamp")
      customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().present()
          .d(writer, customScalarAdapters, value.timestamp)
    }
  }
}

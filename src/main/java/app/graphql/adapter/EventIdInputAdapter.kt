/*
 * Writes the eventId variable of ActivityFeedMarkAggregatedLoanTaskCompletedMutation as a single
 * JSON field and refuses the reverse direction. toJson forwards to writeValue, which emits the
 * name and a non-null string but no braces, so the caller must already be inside the variables
 * object.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedMarkAggregatedLoanTaskCompletedMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// Serializes the mutation's variables; it is never read from a response.
object EventIdInputAdapter : Adapter<ActivityFeedMarkAggregatedLoanTaskCompletedMutation> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActivityFeedMarkAggregatedLoanTaskCompletedMutation,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActivityFeedMarkAggregatedLoanTaskCompletedMutation = throw
      IllegalStateException("Input type used in output position")

  fun writeValue(
    writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ActivityFeedMarkAggregatedLoanTaskCompletedMutation,
  ) {
    writer.name("eventId")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
  }
}

/*
 * Serializes the NexusPay task-templates query variables into a JSON object and works only in the
 * output direction. ownerGuid is always written, while active and itpHasBeenReceived appear only
 * when they hold Optional.Present.
 */
package app.graphql.adapter

import app.graphql.NexusPayTaskTemplatesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.present

public object OwnerGuidInputAdapter : Adapter<NexusPayTaskTemplatesQuery> {
  /**
   * fromJson always throws IllegalStateException, so only toJson is usable.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NexusPayTaskTemplatesQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NexusPayTaskTemplatesQuery
  ) {
    writer.name("ownerGuid")
    // ownerGuid goes through the non-null StringAdapter and is written on every call.
    StringAdapter.toJson(writer, customScalarAdapters, value.ownerGuid)
    // Any other Optional case leaves the active key out of the object rather than writing null.
    if (value.active is Optional.Present) {
      writer.name("active")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.active)
    }
    // Like active, this key is omitted unless the value is Present.
    if (value.itpHasBeenReceived is Optional.Present) {
      writer.name("itpHasBeenReceived")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.itpHasBeenReceived)
    }
  }
}

/*
 * Converts FieldType to and from its raw string: fromJson resolves it with safeValueOf rather than
 * fromRawValue, and toJson writes rawValue.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.FieldType

object PersonIdAdapter : Adapter<FieldType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FieldType {
    val rawValue = reader.nextString()
    // The !! throws NullPointerException before safeValueOf runs if nextString gives null.
    return FieldType.safeValueOf(rawValue!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FieldType,
  ) {
    writer.value(value.rawValue)
  }
}

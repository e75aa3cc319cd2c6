/*
 * Converts CustomFormType to and from its raw string: fromJson uses fromRawValue on the read
 * string, and toJson writes rawValue.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.CustomFormType

object OtherScalarAdapter : Adapter<CustomFormType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomFormType {
    val rawValue = reader.nextString()
    // The !! throws NullPointerException when nextString returns null instead of a string.
    return CustomFormType.fromRawValue(rawValue!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CustomFormType,
  ) {
    writer.value(value.rawValue)
  }
}

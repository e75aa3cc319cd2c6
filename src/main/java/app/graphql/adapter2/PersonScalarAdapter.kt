/*
 * Converts VerificationOrderOwnerType to and from its raw string: fromJson looks the read string
 * up with fromRawValue, and toJson writes rawValue.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.VerificationOrderOwnerType

object PersonScalarAdapter : Adapter<VerificationOrderOwnerType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerificationOrderOwnerType {
    val rawValue = reader.nextString()
    // The !! throws NullPointerException if nextString returns null, so the lookup always receives
    // a non-null string.
    return VerificationOrderOwnerType.fromRawValue(rawValue!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VerificationOrderOwnerType,
  ) {
    writer.value(value.rawValue)
  }
}

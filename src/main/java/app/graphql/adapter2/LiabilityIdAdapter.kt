/*
 * Converts CreditType to and from its raw string: fromJson looks the read string up with
 * fromRawValue, and toJson writes rawValue back.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.CreditType

object LiabilityIdAdapter : Adapter<CreditType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreditType {
    val rawValue = reader.nextString()
    // The !! throws NullPointerException if nextString yields null instead of a string.
    return CreditType.fromRawValue(rawValue!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreditType,
  ) {
    writer.value(value.rawValue)
  }
}

/*
 * Converts CreditState to and from its raw string: fromJson looks the read string up with
 * fromRawValue, and toJson writes rawValue back.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.CreditState

object ScalarWrapperAdapter : Adapter<CreditState> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreditState {
    val rawValue = reader.nextString()
    // The !! throws NullPointerException when nextString yields null instead of a string.
    return CreditState.fromRawValue(rawValue!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreditState,
  ) {
    writer.value(value.rawValue)
  }
}

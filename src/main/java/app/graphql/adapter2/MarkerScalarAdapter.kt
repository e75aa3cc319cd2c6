/*
 * Converts SyncRequestState to and from JSON. Reading passes the result of Z to
 * SyncRequestState.fromRawValue, and writing hands rawValue to y.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.SyncRequestState
import E3.Z
import E3.y

object MarkerScalarAdapter : Adapter<SyncRequestState> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SyncRequestState {
    // A null result from Z fails at the !! with NullPointerException rather than reaching
    // fromRawValue.
    return SyncRequestState.fromRawValue(reader.Z()!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SyncRequestState) {
    writer.y(value.rawValue)
  }
}

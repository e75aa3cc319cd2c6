/*
 * Reads and writes a state-license entry of the servicer-data query, which carries only a nullable
 * state string. fromJson scans the object's fields until selectName reports no listed name.
 * writeTo always emits the state key, writing JSON null when state is null.
 */
package app.graphql.adapter

import app.graphql.GetServicerDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object StateAdapter3 : Adapter<GetServicerDataQuery.State_license> {
  private val RESPONSE_NAMES: List<String> = listOf("state")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetServicerDataQuery.State_license,
  ) = writeTo(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetServicerDataQuery.State_license {
    var _state: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the state field is absent, the result matches an explicit null: state stays null and no
    // exception is thrown.
    return GetServicerDataQuery.State_license(
      state = _state,
    )
  }

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetServicerDataQuery.State_license,
  ) {
    writer.name("state")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
  }
}

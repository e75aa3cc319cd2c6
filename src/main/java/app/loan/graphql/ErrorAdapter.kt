/*
 * Reads and writes an AusFinding.FindingError as a flat JSON object with optional code and message
 * strings.
 */
package app.loan.graphql

import app.loan.graphql.AusFinding.FindingError
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ErrorAdapter : Adapter<FindingError> {
  private val RESPONSE_NAMES: List<String> = listOf("code", "message")

  /**
   * Both fields are nullable, so absent keys leave their value null instead of failing, and the
   * keys may arrive in either order. An empty object yields FindingError(code = null, message =
   * null).
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FindingError {
    var _code: String? = null
    var _message: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return FindingError(
      code = _code,
      message = _message
    )
  }

  /**
   * Both keys are always written, a null value as JSON null, so reading the output back gives the
   * same code and message.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FindingError,
  ) {
    writer.name("code")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("message")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}

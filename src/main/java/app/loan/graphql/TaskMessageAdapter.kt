/*
 * Converts between a JSON object with message, label and type keys and an ObError. The two text
 * fields use the nullable string adapter. type is read and written through
 * nullable(ObActionableErrorTypeAdapter), and both directions use the same adapter.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import A3.d_2.nullable
import app.graphql.adapter2.ZipCodeValueAdapter as ObActionableErrorTypeAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.ObActionableErrorType

object TaskMessageAdapter : Adapter<ObError> {
  /**
   * Positions here are the indexes the when branches in fromJson match on, so the list order and
   * the branches must change together.
   */
  private val RESPONSE_NAMES = listOf(
    "message",
    "label",
    "type"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ObError {
    var message: String? = null
    var label: String? = null
    // type stays null when the key is missing, and ObError is then built with a null type.
    var type: ObActionableErrorType? = null

    while (true) {
      // The loop stops at the first selectName result that is not 0, 1 or 2. A repeated key
      // overwrites the earlier value.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> message = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> label = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> type =
            nullable(ObActionableErrorTypeAdapter).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ObError(
      message = message,
      label = label,
      type = type
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ObError
  ) {
    // All three keys are written, even when a value is null, and no object is opened or closed
    // here.
    writer.name("message")
    Adapters.NullableStringAdapter.toJson(
      writer,
      customScalarAdapters,
      value.message
    )
    writer.name("label")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
    writer.name("type")
    nullable(ObActionableErrorTypeAdapter).toJson(
      writer,
      customScalarAdapters,
      value.type
    )
  }
}

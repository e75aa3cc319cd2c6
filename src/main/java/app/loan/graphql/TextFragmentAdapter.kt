/*
 * Converts between JSON and a line record whose only key, text, is optional.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TextFragmentAdapter : Adapter<AusFindingMessageType.LenderMessageLine> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AusFindingMessageType.LenderMessageLine {
    var text: String? = null
    while (true) {
      // Any selectName result other than 0 ends the loop. When text is absent or null, the line is
      // built with a null text.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AusFindingMessageType.LenderMessageLine(
      text = text
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AusFindingMessageType.LenderMessageLine,
  ) {
    writer.name("text")
    // A null text is written as an explicit JSON null rather than being omitted, so a round trip
    // keeps the key.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
  }

  private val RESPONSE_NAMES: List<String> = listOf("text")
}

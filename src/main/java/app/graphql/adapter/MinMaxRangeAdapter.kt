/*
 * Reads and writes OnCustomFormSSNField, whose min and max are both nullable strings, not numbers,
 * handled by NullableStringAdapter.
 */
package app.graphql.adapter

import app.graphql.OrderVoaFormQuery.OnCustomFormSSNField
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MinMaxRangeAdapter: Adapter<OnCustomFormSSNField> {
  private val RESPONSE_NAMES = listOf(
    "min",
    "max"
  )

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): OnCustomFormSSNField {
    var min: String? = null
    var max: String? = null
    // Fields may come in either order. A name index other than 0 or 1 returns the object at once
    // with whatever was read, so an absent max stays null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> min = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> max = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> return OnCustomFormSSNField(
          min = min,
          max = max
        )
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OnCustomFormSSNField
  ) {
    // Writes min and then max, each as a string or null.
    writer.name("min")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.min)
    writer.name("max")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.max)
  }
}

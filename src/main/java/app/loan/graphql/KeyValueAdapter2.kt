/*
 * Translates a LoanDetailSectionFragment (a key, a value and a value_type) to and from JSON,
 * treating all three strings as optional. fromJson fills a local for each selected index and
 * builds the fragment after the loop. toJson writes key, value and value_type in that order.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object KeyValueAdapter2 : Adapter<LoanDetailSectionFragment> {
  private val FIELD_NAMES: List<String> = listOf("key", "value", "value_type")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDetailSectionFragment {
    var key: String? = null
    var value: String? = null
    var valueType: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> valueType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Nothing is forced with !!, so an empty object yields a fragment whose three fields are all
    // null rather than an error.
    return LoanDetailSectionFragment(
      key = key,
      value = value,
      value_type = valueType,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanDetailSectionFragment,
  ) {
    writer.name("key")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
    // value.value is the fragment's value field, while the parameter named value is the whole
    // fragment.
    writer.name("value")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    writer.name("value_type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.value_type)
  }
}

/*
 * Converts a LoanDetailsKeyValuesFragment.KeyValue to and from a JSON object with three required
 * string fields: key, value and type. Fields may arrive in any order, because each selectName
 * match stores into its own slot, and a later duplicate overwrites an earlier one. Writing always
 * emits the three names in the fixed order key, value, type.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object KeyValueAdapter : Adapter<LoanDetailsKeyValuesFragment.KeyValue> {
  /**
   * Each position here is the index matched in fromJson, so reordering this list requires
   * renumbering the when branches.
   */
  private val RESPONSE_NAMES = listOf("key", "value", "type")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsKeyValuesFragment.KeyValue {
    var _key: String? = null
    var _value: String? = null
    var _type: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _value = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If any of the three fields is absent from the input, its !! throws NullPointerException.
    return LoanDetailsKeyValuesFragment.KeyValue(
      key = _key!!,
      value = _value!!,
      type = _type!!,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsKeyValuesFragment.KeyValue) {
    write(writer, customScalarAdapters, value)
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsKeyValuesFragment.KeyValue) {
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("value")
    StringAdapter.toJson(writer, customScalarAdapters, value.value)
    writer.name("type")
    StringAdapter.toJson(writer, customScalarAdapters, value.type)
  }
}

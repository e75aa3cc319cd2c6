/*
 * Converts the single nullable placeholder field of a loan details divider to and from JSON,
 * reading names in a loop and writing the one name and value pair.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlaceholderAdapter : Adapter<LoanDetailsDividerFragment.OnLoanDetailsDivider> {
  private val FIELD_NAMES: List<String> = listOf(
    "placeholder"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsDividerFragment.OnLoanDetailsDivider {
    var placeholder: String? = null
    // Each pass matches the next name against FIELD_NAMES; any index other than 0 ends the loop,
    // so a missing field yields a null placeholder.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> placeholder = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> {
          return LoanDetailsDividerFragment.OnLoanDetailsDivider(
              placeholder = placeholder
          )
        }
      }
    }
  }

  /**
   * Writes no object braces, so the writer must already be inside an open object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsDividerFragment.OnLoanDetailsDivider) {
    writer.name("placeholder")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.placeholder)
  }
}

/*
 * Converts an object with snake_case first_name and last_name keys to AUSLoanAppBorrowerFragment
 * and back. It reads both keys in one pass and writes them in list order.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameFragmentAdapter : Adapter<AUSLoanAppBorrowerFragment> {
  private val RESPONSE_NAMES: List<String> = listOf(
     "first_name",
     "last_name"
  )

  /**
   * Both fields are nullable, so a response missing either key, or an empty object, yields nulls
   * instead of throwing. A repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AUSLoanAppBorrowerFragment {
    var firstName: String? = null
    var lastName: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return AUSLoanAppBorrowerFragment(
        firstName,
        lastName
    )
  }

  /**
   * Writes the two pairs into an object the caller has already opened. Null names are written as
   * JSON null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: AUSLoanAppBorrowerFragment) {
    writer.name("first_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.first_name)

    writer.name("last_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.last_name)
  }
}

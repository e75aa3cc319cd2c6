/*
 * Reads and writes a loan property that combines a __typename with a fragment that AddressAdapter
 * reads from the same JSON object. fromJson first scans for __typename, rewinds, and lets
 * AddressAdapter parse the whole object again. writeTo puts __typename and the fragment's fields
 * side by side in one object.
 */
package app.graphql.adapter

import app.graphql.AppUsersQuery.Loan_property
import app.loan.graphql.AddressAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TypenameAdapter12 : Adapter<Loan_property> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Loan_property,
  ) = writeTo(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Loan_property {
    var _typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // rewind() returns the reader to the start of this object so AddressAdapter sees every field,
    // including those passed over while looking for __typename. It needs a reader that can go
    // back, such as a buffered one.
    reader.rewind()
    val loanPropertyFragment = AddressAdapter.fromJson(reader, customScalarAdapters)
    // __typename is required, so an object without it fails at !! with NullPointerException.
    return Loan_property(
      __typename = _typename!!,
      loanPropertyFragment = loanPropertyFragment,
    )
  }

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Loan_property,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    AddressAdapter.toJson(writer, customScalarAdapters, value.loanPropertyFragment)
  }
}

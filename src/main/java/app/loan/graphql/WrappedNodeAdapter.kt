/*
 * Maps a FullLoanFragment.LoanProperty to and from JSON as its __typename plus the fields
 * AddressAdapter parses from the same object. fromJson reads __typename, rewinds, and lets
 * AddressAdapter parse the object from its start. write emits __typename and then AddressAdapter's
 * fields into an object the caller has already opened.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object WrappedNodeAdapter : Adapter<FullLoanFragment.LoanProperty> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullLoanFragment.LoanProperty {
    var _typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without rewinding, AddressAdapter would begin after the fields the loop has already passed.
    reader.rewind()
    val fragment = AddressAdapter.fromJson(reader, customScalarAdapters)

    // A missing __typename makes this !! throw NullPointerException.
    return FullLoanFragment.LoanProperty(typename = _typename!!, loanPropertyFragment = fragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullLoanFragment.LoanProperty) {
    write(writer, customScalarAdapters, value)
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullLoanFragment.LoanProperty) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    AddressAdapter.toJson(writer, customScalarAdapters, value.loanPropertyFragment)
  }
}

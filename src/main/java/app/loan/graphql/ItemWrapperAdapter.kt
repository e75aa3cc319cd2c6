/*
 * Maps a FullLoanFragment.ObLoan to and from JSON as its __typename plus the fields
 * RateLockAdapter parses from the same object. Reading takes __typename first and then rewinds for
 * the fragment pass. Writing emits __typename and then the fragment's fields into an object the
 * caller has already begun.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ItemWrapperAdapter : Adapter<FullLoanFragment.ObLoan> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullLoanFragment.ObLoan {
    var _typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without this rewind, RateLockAdapter would begin after whatever the __typename loop passed.
    reader.rewind()
    val fragment = RateLockAdapter.fromJson(reader, customScalarAdapters)

    // If the input has no __typename, this !! throws NullPointerException.
    return FullLoanFragment.ObLoan(typename = _typename!!, obLoanFragment = fragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullLoanFragment.ObLoan) {
    write(writer, customScalarAdapters, value)
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullLoanFragment.ObLoan) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    RateLockAdapter.toJson(writer, customScalarAdapters, value.obLoanFragment)
  }
}

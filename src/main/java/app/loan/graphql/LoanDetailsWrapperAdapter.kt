/*
 * Reads and writes LoanDetailsKeyValuesFragment, whose onLoanDetailsKeyValues part is filled only
 * when the object's __typename is a possible type of LoanDetailsKeyValues. fromJson finds
 * __typename and checks it against that type condition. Only on a match does it rewind and hand
 * the object to KeyValuesAdapter. write mirrors this by emitting the fragment fields only when
 * that part is non-null.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object LoanDetailsWrapperAdapter : Adapter<LoanDetailsKeyValuesFragment> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsKeyValuesFragment {
    var _typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing __typename fails here with IllegalStateException carrying this message, not with
    // the plain !! used by the wrapper adapters.
    checkNotNull(_typename) {
      "__typename was not found"
    }

    // Example: __typename "LoanDetailsKeyValues" matches, so the fragment is parsed. A typename
    // outside the possible types leaves onLoanDetailsKeyValues null.
    val fragment = if (possibleTypes("LoanDetailsKeyValues").evaluate(customScalarAdapters.adapterContext.variables(), _typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      KeyValuesAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }


    return LoanDetailsKeyValuesFragment(
      __typename = _typename,
      onLoanDetailsKeyValues = fragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsKeyValuesFragment) {
    write(writer, customScalarAdapters, value)
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsKeyValuesFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.onLoanDetailsKeyValues != null) {
      KeyValuesAdapter.toJson(writer, customScalarAdapters, value.onLoanDetailsKeyValues)
    }
  }
}

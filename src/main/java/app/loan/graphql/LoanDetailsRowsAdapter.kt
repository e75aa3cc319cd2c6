/*
 * Converts a LoanDetailsRowsFragment to and from a JSON object whose single loanDetailsRows key
 * holds an array of row objects, each handled by LoanAppDetailsAdapter.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

public object LoanDetailsRowsAdapter : Adapter<LoanDetailsRowsFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("loanDetailsRows")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDetailsRowsFragment {
    var _loanDetailsRows: List<LoanDetailsRowsFragment.LoanDetailsRow>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // list() walks the array, and obj(true) reads each element as a buffered object before
        // LoanAppDetailsAdapter parses it. An empty array gives an empty list.
        0 -> _loanDetailsRows = LoanAppDetailsAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only a missing loanDetailsRows key fails here. A present but empty list passes.
    return LoanDetailsRowsFragment(
      loanDetailsRows = _loanDetailsRows!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanDetailsRowsFragment,
  ) {
    writer.name("loanDetailsRows")
    LoanAppDetailsAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.loanDetailsRows)
  }
}

/*
 * Decodes LoanDetailsHeaderFragment, whose header fields are present only for some concrete types.
 * fromJson first reads __typename, then uses possibleTypes to decide whether to rewind and run
 * LoanHeaderAdapter over the same object. toJson writes __typename and adds the header fields only
 * when they were decoded.
 */
package app.loan.graphql

import app.loan.graphql.LoanDetailsHeaderFragment.OnLoanDetailsHeader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object TypenameFragmentAdapter3: Adapter<LoanDetailsHeaderFragment> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDetailsHeaderFragment {
    var typename: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Unlike the sibling adapters, a missing __typename fails here with an IllegalStateException
    // carrying this message, because the type test below needs the value.
    check(typename != null) {
      "__typename was not found"
    }
    var _onLoanDetailsHeader: OnLoanDetailsHeader? = null
    // The inline fragment is only read when the typename matches LoanDetailsHeader
    if(possibleTypes("LoanDetailsHeader").evaluate(customScalarAdapters.adapterContext.variables(), typename,
        customScalarAdapters.adapterContext, null)) {
      // The rewind sits inside the condition, so for other typenames the reader is left at the end
      // of the object and onLoanDetailsHeader stays null.
      reader.rewind()
     _onLoanDetailsHeader = LoanHeaderAdapter.fromJson(reader, customScalarAdapters)
    }
    return LoanDetailsHeaderFragment(
      typename!!,
      _onLoanDetailsHeader
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanDetailsHeaderFragment,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // When onLoanDetailsHeader is null only __typename is emitted, so a non-matching type is
    // written as an object with that single key.
    value.onLoanDetailsHeader?.let {
      LoanHeaderAdapter.toJson(writer, customScalarAdapters,
        it
      )
    }
  }
}

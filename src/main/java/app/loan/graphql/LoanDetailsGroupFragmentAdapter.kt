/*
 * Reads and writes LoanDetailsGroupFragment in two passes over one JSON object. fromJson first
 * takes __typename, then, for the LoanDetailsGroup type only, rewinds and lets TitleRowsAdapter
 * read the title and rows from the same object. toJson writes __typename and then the group's
 * fields into that same object.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object LoanDetailsGroupFragmentAdapter : Adapter<LoanDetailsGroupFragment> {
  private val KEYS: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDetailsGroupFragment {
    var __typename: String? = null
    var onLoanDetailsGroup: LoanDetailsGroupFragment.OnLoanDetailsGroup? = null

    while (true) {
      when (reader.selectName(KEYS)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing __typename throws IllegalStateException with this message before any fragment is
    // read.
    val __p__typename = checkNotNull(__typename) {
        "__typename was not found" }

    // The inline fragment is only read when the object's type is LoanDetailsGroup
    if (possibleTypes("LoanDetailsGroup").evaluate(customScalarAdapters.adapterContext.variables(), __p__typename, customScalarAdapters.adapterContext, null)) {
      // rewind returns to the object's start so TitleRowsAdapter sees every field. For any other
      // typename this step is skipped and onLoanDetailsGroup stays null.
      reader.rewind()
      onLoanDetailsGroup = TitleRowsAdapter.fromJson(reader, customScalarAdapters)
    }

    return LoanDetailsGroupFragment(
      __typename = __typename!!,
      onLoanDetailsGroup = onLoanDetailsGroup
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanDetailsGroupFragment,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // When onLoanDetailsGroup is null, only __typename is written.
    value.onLoanDetailsGroup?.let {
      TitleRowsAdapter.toJson(writer, customScalarAdapters, it)
    }
  }
}

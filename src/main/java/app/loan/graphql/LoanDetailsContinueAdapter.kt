/*
 * Decodes a LoanDetailsContinueLoanAppFragment in two passes. The first pass reads only
 * __typename. When that name matches LoanDetailsContinueLoanApp, the reader is rewound and
 * TitleDescriptionAdapter reads the inline fragment's fields from the same object. toJson mirrors
 * this by writing __typename and then the fragment's fields.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object LoanDetailsContinueAdapter : Adapter<LoanDetailsContinueLoanAppFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDetailsContinueLoanAppFragment {
    var __typename: String? = null
    var onLoanDetailsContinueLoanApp: LoanDetailsContinueLoanAppFragment.OnLoanDetailsContinueLoanApp? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without __typename cannot be matched to a type, so decoding stops here with an
    // IllegalStateException.
    if (__typename == null) throw IllegalStateException("__typename was not found")

    // With __typename "LoanDetailsContinueLoanApp" the check passes and the fragment is read,
    // while with any other name onLoanDetailsContinueLoanApp stays null.
    if (possibleTypes("LoanDetailsContinueLoanApp").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // Read the same object again for the inline fragment fields
      reader.rewind()
      onLoanDetailsContinueLoanApp = TitleDescriptionAdapter.fromJson(reader, customScalarAdapters)
    }

    return LoanDetailsContinueLoanAppFragment(
      __typename = __typename,
      onLoanDetailsContinueLoanApp = onLoanDetailsContinueLoanApp
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanDetailsContinueLoanAppFragment,
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    if (value.onLoanDetailsContinueLoanApp != null) {
      // No name is written before this call, so the fragment's fields sit beside __typename rather
      // than in a nested object.
      TitleDescriptionAdapter.toJson(writer, customScalarAdapters, value.onLoanDetailsContinueLoanApp)
    }
  }
}

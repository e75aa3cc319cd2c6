/*
 * Decodes a LoanDetailsRequestInfoFragment by first reading __typename alone. Only if that name is
 * LoanDetailsRequestInfo is the reader rewound, so that RequestInfoAdapter can read the title,
 * button text and loan guid from the same JSON object. toJson writes __typename, followed by those
 * fields when the fragment is present.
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

public object LoanDetailsRequestInfoAdapter : Adapter<LoanDetailsRequestInfoFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDetailsRequestInfoFragment {
    var __typename: String? = null
    var onLoanDetailsRequestInfo: LoanDetailsRequestInfoFragment.OnLoanDetailsRequestInfo? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    if (__typename == null) throw IllegalStateException("__typename was not found")

    // The set holds only LoanDetailsRequestInfo, so a __typename of "LoanDetailsContinueLoanApp",
    // for example, fails the check and the result carries a null onLoanDetailsRequestInfo.
    if (possibleTypes("LoanDetailsRequestInfo").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // Read the same object again for the inline fragment fields
      reader.rewind()
      // The rewind is required because the loop above has already consumed the object, and it
      // works only on a reader that can replay it. RequestInfoAdapter throws if any of its three
      // fields is missing.
      onLoanDetailsRequestInfo = RequestInfoAdapter.fromJson(reader, customScalarAdapters)
    }

    return LoanDetailsRequestInfoFragment(
      __typename = __typename,
      onLoanDetailsRequestInfo = onLoanDetailsRequestInfo
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanDetailsRequestInfoFragment,
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    if (value.onLoanDetailsRequestInfo != null) {
      RequestInfoAdapter.toJson(writer, customScalarAdapters, value.onLoanDetailsRequestInfo)
    }
  }
}

/*
 * Reads and writes the inline fragment fields of a LoanDetailsRequestInfo object: title,
 * buttonText and requestInfoLoanGuid, all non-null strings. LoanDetailsRequestInfoAdapter calls
 * fromJson after rewinding the reader, so this adapter sees the whole object, including
 * __typename, which is not among its names. toJson adds the three names to an object the caller
 * has already opened.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object RequestInfoAdapter : Adapter<LoanDetailsRequestInfoFragment.OnLoanDetailsRequestInfo> {
  private val RESPONSE_NAMES: List<String> = listOf("title", "buttonText", "requestInfoLoanGuid")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDetailsRequestInfoFragment.OnLoanDetailsRequestInfo {
    var title: String? = null
    var buttonText: String? = null
    var requestInfoLoanGuid: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> buttonText = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> requestInfoLoanGuid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All three values are required, and a missing key makes the matching !! throw a
    // NullPointerException that fails the whole decode.
    return LoanDetailsRequestInfoFragment.OnLoanDetailsRequestInfo(
      title = title!!,
      buttonText = buttonText!!,
      requestInfoLoanGuid = requestInfoLoanGuid!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanDetailsRequestInfoFragment.OnLoanDetailsRequestInfo,
  ) {
    writer.name("title")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name("buttonText")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.buttonText)

    writer.name("requestInfoLoanGuid")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.requestInfoLoanGuid)
  }
}

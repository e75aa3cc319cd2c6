/*
 * Writes three input fields of GetVerificationOrderReportJsonQuery, isLoanApp, isLoan and
 * ownerGuid, as JSON name/value pairs in that order. Reading is refused outright.
 */
package app.graphql.adapter

import app.graphql.GetVerificationOrderReportJsonQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanAppFlagsInputAdapter : Adapter<GetVerificationOrderReportJsonQuery> {
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetVerificationOrderReportJsonQuery) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
      GetVerificationOrderReportJsonQuery {
    // Always throws, because these values are sent only as input and are never parsed.
    throw IllegalStateException("Input type used in output position")
  }

  private fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetVerificationOrderReportJsonQuery,
  ) {
    // No object is opened here, so the three pairs land in whatever object the caller has started.
    // isLoanApp and isLoan go through BooleanAdapter, and ownerGuid goes through StringAdapter.
    writer.name("isLoanApp")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.isLoanApp)

    writer.name("isLoan")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.isLoan)

    writer.name("ownerGuid")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.ownerGuid)
  }
}

/*
 * Writes the three optional id values of GetPricingFormQuery as JSON: orgGuid, loanGuid and
 * loanAppGuid. Reading is refused because the type is used only as input. Each id is written only
 * when it passes the same type check, so the output may hold zero to three keys.
 */
package app.graphql.adapter

import app.graphql.GetPricingFormQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.present

internal object LoanGuidsInputAdapter : Adapter<GetPricingFormQuery> {

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): GetPricingFormQuery {
    // Only serialization is supported; decoding this input type always throws
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetPricingFormQuery,
  ) {
    // The name and value are written only when orgGuid is an A3.D_2.c_2 instance; otherwise the
    // key is left out entirely.
    if (value.orgGuid is A3.D_2.c_2) {
      writer.name("orgGuid")
      NullableStringAdapter.present()
        .toJson(writer, customScalarAdapters, value.orgGuid)
    }
    if (value.loanGuid is A3.D_2.c_2) {
      writer.name("loanGuid")
      NullableStringAdapter.present()
        .toJson(writer, customScalarAdapters, value.loanGuid)
    }
    // If none of the three checks pass, nothing is written at all.
    if (value.loanAppGuid is A3.D_2.c_2) {
      writer.name("loanAppGuid")
      NullableStringAdapter.present()
        .toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
  }
}

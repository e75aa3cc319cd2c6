/*
 * Serializes the variables of LoanPaymentTemplateQuery. The adapter is write-only, so fromJson
 * always throws.
 */
package app.graphql.adapter

import app.graphql.LoanPaymentTemplateQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.present

object GuidOwnerAdapter: Adapter<LoanPaymentTemplateQuery> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): LoanPaymentTemplateQuery {
    // error() throws IllegalStateException with this message, so this adapter cannot build the
    // query from JSON.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanPaymentTemplateQuery
  ) {
    // guid is written only when it is set as Optional.Present. An Absent value leaves out both the
    // name and the value.
    if (value.guid is Optional.Present) {
      writer.name("guid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
        value.guid)
    }
  }
}

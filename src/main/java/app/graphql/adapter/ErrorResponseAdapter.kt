/*
 * Converts one error entry of AusFetchNewFindingsSummaryForLoanMutation, a message plus an error
 * type, between JSON and Kotlin. The type is decoded into the AusActionableError model through
 * AmortizationTypeAdapter, and both fields are optional in each direction.
 */
package app.graphql.adapter

import app.graphql.AusFetchNewFindingsSummaryForLoanMutation
import app.graphql.adapter2.AmortizationTypeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import loan.model.AusActionableError

object ErrorResponseAdapter: Adapter<AusFetchNewFindingsSummaryForLoanMutation.Error> {
  private val FIELD_NAMES = listOf(
    "message",
    "type"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AusFetchNewFindingsSummaryForLoanMutation.Error {
    var message: String? = null
    var type: AusActionableError? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // AmortizationTypeAdapter is used directly, without obj(), so the "type" value is handled
        // as a single scalar rather than a nested object. nullable() maps a JSON null to null.
        1 -> type = AmortizationTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }


    return AusFetchNewFindingsSummaryForLoanMutation.Error(
      message = message,
      type = type
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFetchNewFindingsSummaryForLoanMutation.Error) {
    writer.name("message")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    writer.name("type")
    // Uses the same adapter that fromJson reads with, and writes a null type as an explicit null.
    AmortizationTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
  }
}

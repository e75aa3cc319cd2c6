/*
 * Maps an AusFetchNewFindingsForLoanMutation.Error, made of a nullable message string and a
 * nullable AusActionableError type, to and from JSON. The type field is delegated to
 * AmortizationTypeAdapter wrapped with nullable(). The object is returned as soon as selectName
 * gives anything but 0 or 1.
 */
package app.graphql.adapter

import app.graphql.AusFetchNewFindingsForLoanMutation
import app.graphql.adapter2.AmortizationTypeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import loan.model.AusActionableError

object MessageTypeAdapter: Adapter<AusFetchNewFindingsForLoanMutation.Error> {
  private val RESPONSE_NAMES = listOf(
    "message",
    "type"
  )

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): AusFetchNewFindingsForLoanMutation.Error {
    var message: String? = null
    var type: AusActionableError? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // nullable() passes a JSON null through as a null type instead of handing it to
        // AmortizationTypeAdapter.
        1 -> type = AmortizationTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> return AusFetchNewFindingsForLoanMutation.Error(
          message = message,
          type = type
        )
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AusFetchNewFindingsForLoanMutation.Error
  ) {
    // Both fields are written every time, even when null, in the order message then type.
    writer.name("message")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    writer.name("type")
    AmortizationTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
  }
}

/*
 * Writes an UpdateLiabilityType as the fields of a GraphQL input object and rejects reading one.
 * Every property is an Apollo Optional. toJson visits them in fixed alphabetical order and emits a
 * name and value only for Optional.Present, so Absent properties are omitted while a Present null
 * can still be written. Nothing opens or closes the JSON object here, so the caller must begin the
 * object first and end it after toJson returns.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional.Present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import A3.present
import loan.model.UpdateLiabilityType

object LiabilityInputAdapter : Adapter<UpdateLiabilityType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLiabilityType {
    // This type is only ever written; parsing it fails immediately with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateLiabilityType,
  ) {
    // All blocks follow the same rule: the key is written only when the property is
    // Optional.Present, so Optional.Absent values never reach the output.
    if (value.accountType is Present) {
      writer.name("accountType")
      // accountType and lienPosition go through TypeEnumAdapter and DirectionAdapter wrapped by
      // nullable(), so a Present null is written as JSON null instead of being passed to those
      // adapters.
      TypeEnumAdapter.nullable().present().toJson(writer, customScalarAdapters, value.accountType)
    }
    if (value.creditReportId is Present) {
      writer.name("creditReportId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.creditReportId)
    }
    if (value.highCreditAmount is Present) {
      writer.name("highCreditAmount")
      // Amount fields use NullableDoubleAdapter, so a value such as 1250.5 is written as the JSON
      // number 1250.5, not as a string.
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.highCreditAmount)
    }
    if (value.id is Present) {
      writer.name("id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.id)
    }
    if (value.liabilityPropertyId is Present) {
      writer.name("liabilityPropertyId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.liabilityPropertyId)
    }
    if (value.lienPosition is Present) {
      writer.name("lienPosition")
      DirectionAdapter.nullable().present().toJson(writer, customScalarAdapters, value.lienPosition)
    }
    if (value.monthlyPaymentAmount is Present) {
      writer.name("monthlyPaymentAmount")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.monthlyPaymentAmount)
    }
    if (value.omit is Present) {
      writer.name("omit")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.omit)
    }
    if (value.paidBeforeClosing is Present) {
      writer.name("paidBeforeClosing")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.paidBeforeClosing)
    }
    if (value.pastDueAmount is Present) {
      writer.name("pastDueAmount")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.pastDueAmount)
    }
    if (value.taxesIncluded is Present) {
      writer.name("taxesIncluded")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.taxesIncluded)
    }
    if (value.unpaidBalanceAmount is Present) {
      writer.name("unpaidBalanceAmount")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.unpaidBalanceAmount)
    }
  }
}

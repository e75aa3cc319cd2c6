/*
 * Converts the held current transaction object of MimeroHeldQuery between JSON and its Kotlin
 * model, with two fields that may each be null or missing. fromJson collects the fields into
 * locals in whatever order they arrive and builds the model at the end. toJson writes both back in
 * a fixed order.
 */
package app.graphql.adapter

import app.graphql.MimeroHeldQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object AdjustmentAdapter : Adapter<MimeroHeldQuery.HeldCurrentTransaction> {
  private val RESPONSE_FIELDS: List<String> = listOf(
    "adjType",
    "tranAmt"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MimeroHeldQuery.HeldCurrentTransaction {
    var __adjType: String? = null
    var __tranAmt: Double? = null
    // The loop runs until selectName gives a result other than an index into RESPONSE_FIELDS. A
    // field missing from the response leaves its local at null.
    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> __adjType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> __tranAmt = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return MimeroHeldQuery.HeldCurrentTransaction(
      adjType = __adjType,
      tranAmt = __tranAmt
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MimeroHeldQuery.HeldCurrentTransaction) {
    writer.name("adjType")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.adjType)
    writer.name("tranAmt")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.tranAmt)
  }
}

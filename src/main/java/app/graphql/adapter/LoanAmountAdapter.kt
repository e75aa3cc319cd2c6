/*
 * Maps a payroll summary with two optional numbers, loanAmt and amount, both read and written by
 * NullableDoubleAdapter. fromJson stores each key it finds and leaves missing ones null, so an
 * empty object yields PayrollSummary(null, null). toJson always writes both keys, null or not.
 */
package app.graphql.adapter

import app.graphql.MimeroNetPayQuery.PayrollSummary
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanAmountAdapter : Adapter<PayrollSummary> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PayrollSummary {
    var loanAmt: Double? = null
    var amount: Double? = null
    while (true) {
      // Index 0 is loanAmt and 1 is amount, following RESPONSE_NAMES. A repeated key overwrites
      // the earlier value.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> loanAmt = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> amount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return PayrollSummary(
        loanAmt = loanAmt,
        amount = amount
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PayrollSummary
  ) {
    writer.name("loanAmt")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loanAmt)
    writer.name("amount")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
  }

  private val RESPONSE_NAMES: List<String> = listOf("loanAmt", "amount")
}

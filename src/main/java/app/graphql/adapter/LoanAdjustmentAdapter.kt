/*
 * Maps one payroll detail row of the net-pay query between JSON and PayrollDetail. fromJson
 * collects seven optional fields into locals through the nullable string, int and double adapters,
 * then builds the object by position. toJson writes the same seven keys back in the same order.
 * Any field may be missing or null without raising an error.
 */
package app.graphql.adapter

import app.graphql.MimeroNetPayQuery.PayrollDetail
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanAdjustmentAdapter : Adapter<PayrollDetail> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PayrollDetail {
        var borr: String? = null
        var loanNo: String? = null
        var loanID: Int? = null
        var loanAmt: Double? = null
        var amount: Double? = null
        var bps: Double? = null
        var adjType: String? = null

        loop@ while (true) {
            // selectName returns the index of the matched name in RESPONSE_NAMES, so the branch
            // numbers must line up with that list. For example, 3 reads loanAmt and 5 reads bps.
            // Any other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> borr = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> loanNo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> loanID = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                3 -> loanAmt = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                4 -> amount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                5 -> bps = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                6 -> adjType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Arguments are passed by position, so this order must match PayrollDetail's constructor.
        // Swapping loanAmt and amount would still compile, since both are Double?, and the two
        // values would quietly trade places.
        return PayrollDetail(borr, loanNo, loanID, loanAmt, amount, bps, adjType)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PayrollDetail) {
        writer.name("borr")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.borr)

        writer.name("loanNo")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanNo)

        // loanID is the only integer field. A null value is written as JSON null rather than
        // skipped.
        writer.name("loanID")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.loanID)

        writer.name("loanAmt")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loanAmt)

        writer.name("amount")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.amount)

        writer.name("bps")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.bps)

        writer.name("adjType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.adjType)
    }

    private val RESPONSE_NAMES = listOf("borr", "loanNo", "loanID", "loanAmt", "amount", "bps", "adjType")
}

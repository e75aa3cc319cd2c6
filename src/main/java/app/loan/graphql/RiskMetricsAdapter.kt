/*
 * Converts the Analysis type of AusFindings between JSON and Kotlin, with eight optional numeric
 * fields: three read as Int and five as Double. Every field uses a nullable adapter, so a missing
 * key or a JSON null never fails parsing. In this the adapter differs from the adapters here that
 * use !! on required fields.
 */
package app.loan.graphql

import graphql.AusFindingsType as AusFindings
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RiskMetricsAdapter : Adapter<AusFindings.Analysis> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFindings.Analysis {
        // Each variable starts null and stays null unless its key appears, so fromJson never
        // throws for an absent field.
        var ltv: Int? = null
        var cltv: Int? = null
        var payment_shock: Double? = null
        var housing_expense_ratio: Double? = null
        var total_expense_ratio: Double? = null
        var shortage: Double? = null
        var reserve_months: Int? = null
        var net_cash_back: Double? = null

        // selectName returns the key's position in RISK_METRICS_RESPONSE_NAMES. For example,
        // payment_shock gives 2 and lands in the payment_shock branch. Reordering the list without
        // the branches would assign values to the wrong fields.
        while (true) {
            when (reader.selectName(RISK_METRICS_RESPONSE_NAMES)) {
                0 -> ltv = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> cltv = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> payment_shock = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                3 -> housing_expense_ratio = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                4 -> total_expense_ratio = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                5 -> shortage = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                6 -> reserve_months = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                7 -> net_cash_back = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Every value passes through unchanged, including null, so no field gets a default.
        return AusFindings.Analysis(
            ltv = ltv,
            cltv = cltv,
            payment_shock = payment_shock,
            housing_expense_ratio = housing_expense_ratio,
            total_expense_ratio = total_expense_ratio,
            shortage = shortage,
            reserve_months = reserve_months,
            net_cash_back = net_cash_back
        )
    }

    /**
     * Keys are written in the list's order, whatever order fromJson read them in, and a null field
     * is written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindings.Analysis) {
        writer.name("ltv")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.ltv)
        writer.name("cltv")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.cltv)
        writer.name("payment_shock")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.payment_shock)
        writer.name("housing_expense_ratio")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.housing_expense_ratio)
        writer.name("total_expense_ratio")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.total_expense_ratio)
        writer.name("shortage")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.shortage)
        writer.name("reserve_months")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.reserve_months)
        writer.name("net_cash_back")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.net_cash_back)
    }

    /**
     * Eight names matching the eight branches 0 to 7 of fromJson, so a name and a branch must be
     * added together.
     */
    private val RISK_METRICS_RESPONSE_NAMES = listOf(
        "ltv", "cltv", "payment_shock", "housing_expense_ratio",
        "total_expense_ratio", "shortage", "reserve_months", "net_cash_back"
    )
}

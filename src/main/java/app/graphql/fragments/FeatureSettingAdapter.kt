/*
 * Reads and writes the two required boolean flags of LoDashboardTasksFragment.FeatureSetting.
 * fromJson collects the fields in whatever order they arrive into local nullable holders and
 * builds the value only after the loop ends. toJson writes the flags back in a fixed order.
 * Neither method opens or closes the enclosing JSON object, so the caller must already have done
 * so.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FeatureSettingAdapter : Adapter<LoDashboardTasksFragment.FeatureSetting> {
    /**
     * Order matters: selectName returns an index into this list, and the when branches 0 and 1 in
     * fromJson depend on that order.
     */
    private val RESPONSE_NAMES =
        listOf("order_credit_enabled_for_loan", "order_credit_enabled_for_loan_app")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LoDashboardTasksFragment.FeatureSetting {
            var _orderCreditEnabledForLoan: Boolean? = null
            var _orderCreditEnabledForLoanApp: Boolean? = null
            loop@ while (true) {
                val __name = reader.selectName(RESPONSE_NAMES)
                when (__name) {
                    0 -> _orderCreditEnabledForLoan = BooleanAdapter.fromJson(reader,
                        customScalarAdapters)
                    1 -> _orderCreditEnabledForLoanApp = BooleanAdapter.fromJson(reader,
                        customScalarAdapters)
                    else -> break@loop
                }
            }
            // Both flags are required, so if either key never appeared, its holder is still null
            // and !! throws a NullPointerException here.
            return LoDashboardTasksFragment.FeatureSetting(
                _orderCreditEnabledForLoan!!,
                _orderCreditEnabledForLoanApp!!
            )
        }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoDashboardTasksFragment.FeatureSetting,
    ) {
        writer.name("order_credit_enabled_for_loan")
        BooleanAdapter.toJson(writer, customScalarAdapters,
            value.orderCreditEnabledForLoan)
        writer.name("order_credit_enabled_for_loan_app")
        BooleanAdapter.toJson(writer, customScalarAdapters,
            value.orderCreditEnabledForLoanApp)
    }
}

/*
 * Maps the two order-credit flags between JSON and TmDashboardTasksFragment.FeatureSetting. Both
 * flags are read in any order and unknown keys are skipped. Both must be present for the value to
 * be built, and toJson always writes both.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FeatureSettingAdapter2 : Adapter<TmDashboardTasksFragment.FeatureSetting> {
  private val RESPONSE_KEYS = listOf(
    "order_credit_enabled_for_loan",
    "order_credit_enabled_for_loan_app"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TmDashboardTasksFragment.FeatureSetting {
    var _orderCreditEnabledForLoan: Boolean? = null
    var _orderCreditEnabledForLoanApp: Boolean? = null
    // The loop stops when selectName finds no further listed key, so a repeated key simply
    // overwrites the earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> _orderCreditEnabledForLoan = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> _orderCreditEnabledForLoanApp = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response holding only order_credit_enabled_for_loan leaves the other flag null and fails
    // here with a NullPointerException.
    return TmDashboardTasksFragment.FeatureSetting(
      orderCreditEnabledForLoan = _orderCreditEnabledForLoan!!,
      orderCreditEnabledForLoanApp = _orderCreditEnabledForLoanApp!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TmDashboardTasksFragment.FeatureSetting) {
    writer.name("order_credit_enabled_for_loan")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.orderCreditEnabledForLoan)
    writer.name("order_credit_enabled_for_loan_app")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.orderCreditEnabledForLoanApp)
  }
}

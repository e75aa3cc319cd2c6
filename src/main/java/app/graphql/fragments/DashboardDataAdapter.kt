/*
 * Converts a dashboard tasks fragment between JSON and LoDashboardTasksFragment, reading and
 * writing the four fields of an object the caller has already opened. fromJson collects the
 * fields, in any order, into locals and builds the result once the name selector stops matching.
 * toJson writes the fields in a fixed order. Nested objects go through LoanTasksAdapter and
 * FeatureSettingAdapter, each wrapped with obj() so their braces are handled around them.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DashboardDataAdapter : Adapter<LoDashboardTasksFragment> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoDashboardTasksFragment {
    var _unresolvedLoanTasksCount: Int? = null
    var _urgentLoanTasksCount: Int? = null
    var _loanTasks: LoDashboardTasksFragment.LoanTasks? = null
    var _featureSetting: LoDashboardTasksFragment.FeatureSetting? = null
    // Keys may arrive in any order. A key seen twice keeps its last value, and a count that is
    // never seen stays null.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _unresolvedLoanTasksCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> _urgentLoanTasksCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> _loanTasks = LoanTasksAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        3 -> _featureSetting = FeatureSettingAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! makes a response without feature_setting fail with a NullPointerException, while
    // {"feature_setting": {...}} alone yields null counts and a null loanTasks.
    return LoDashboardTasksFragment(
      unresolvedLoanTasksCount = _unresolvedLoanTasksCount,
      urgentLoanTasksCount = _urgentLoanTasksCount,
      loanTasks = _loanTasks,
      featureSetting = _featureSetting!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: LoDashboardTasksFragment) {
    writer.name("unresolved_loan_tasks_count")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.unresolvedLoanTasksCount)
    writer.name("urgent_loan_tasks_count")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.urgentLoanTasksCount)
    writer.name("loan_tasks")
    LoanTasksAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loanTasks)
    writer.name("feature_setting")
    FeatureSettingAdapter.obj().toJson(writer, customScalarAdapters, value.featureSetting)
  }

  /**
   * Each index in this list must match its branch in the when of fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "unresolved_loan_tasks_count",
    "urgent_loan_tasks_count",
    "loan_tasks",
    "feature_setting"
  )
}

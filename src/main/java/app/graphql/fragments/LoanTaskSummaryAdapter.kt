/*
 * Converts the dashboard task summary JSON to a TmDashboardTasksFragment and back. The JSON holds
 * an optional unresolved task count, an optional loan_tasks object read by LoanTasksAdapter2, and
 * a required feature_setting object read by FeatureSettingAdapter2. fromJson gathers the keys in
 * any order before constructing the fragment, and toJson writes them in list order.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanTaskSummaryAdapter : Adapter<TmDashboardTasksFragment> {
    private val RESPONSE_NAMES: List<String> =
        listOf("unresolved_loan_tasks_count", "loan_tasks", "feature_setting")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): TmDashboardTasksFragment {
        // Stays null both for a missing key and for JSON null, while a count of 0 arrives as 0, so
        // zero tasks and an unknown count remain different.
        var unresolvedLoanTasksCount: Int? = null
        var loanTasks: TmDashboardTasksFragment.LoanTasks? = null
        var featureSetting: TmDashboardTasksFragment.FeatureSetting? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> unresolvedLoanTasksCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> loanTasks = LoanTasksAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                // Unlike loan_tasks, this object has no nullable() wrapper, and the construction
                // below asserts that it is present.
                2 -> featureSetting = FeatureSettingAdapter2.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only featureSetting is asserted, so a response lacking feature_setting throws a
        // NullPointerException here; the other two fields may be null.
        return TmDashboardTasksFragment(
            unresolvedLoanTasksCount = unresolvedLoanTasksCount,
            loanTasks = loanTasks,
            featureSetting = featureSetting!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TmDashboardTasksFragment,
    ) {
        writer.name("unresolved_loan_tasks_count")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.unresolvedLoanTasksCount)
        writer.name("loan_tasks")
        LoanTasksAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.loanTasks)
        writer.name("feature_setting")
        FeatureSettingAdapter2.obj().toJson(writer, customScalarAdapters, value.featureSetting)
    }
}

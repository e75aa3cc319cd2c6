/*
 * Reads and writes the pipeline dashboard fragment: a required loan app total and a required list
 * of milestone counts. fromJson accepts the two keys in any order and builds the fragment once the
 * loop ends. It decodes the list by wrapping LoanTotalByMilestoneAdapter in obj() for each
 * element's object and list() for the array. toJson writes the same two keys in a fixed order with
 * the same wrapped adapter.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoDashboardPipelineFragmentAdapter :
    Adapter<LoDashboardPipelineFragment> {
    private val RESPONSE_NAMES = listOf("user_loan_app_total", "loan_total_by_milestone")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LoDashboardPipelineFragment {
            var _userLoanAppTotal: Int? = null
            var _loanTotalByMilestone:
                List<LoDashboardPipelineFragment.LoanTotalByMilestone>? = null
            loop@ while (true) {
                val __name = reader.selectName(RESPONSE_NAMES)
                when (__name) {
                    0 -> _userLoanAppTotal = IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _loanTotalByMilestone =
                        LoanTotalByMilestoneAdapter.obj().list().fromJson(
                            reader,
                            customScalarAdapters
                        )
                    else -> break@loop
                }
            }
            // Both keys are required: an absent key leaves its holder null, and !! throws a
            // NullPointerException. An empty array is accepted and gives an empty list.
            return LoDashboardPipelineFragment(
                _userLoanAppTotal!!,
                _loanTotalByMilestone!!
            )
        }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoDashboardPipelineFragment
    ) {
        writer.name("user_loan_app_total")
        IntAdapter.toJson(writer, customScalarAdapters, value.userLoanAppTotal)
        writer.name("loan_total_by_milestone")
        LoanTotalByMilestoneAdapter.obj().list()
            .toJson(writer, customScalarAdapters, value.loanTotalByMilestone)
    }
}

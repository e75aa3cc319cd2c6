/*
 * Converts one milestone entry between JSON and LoanTotalByMilestone, with three required fields:
 * name and id as strings and the count as an int. It handles only the fields inside the object.
 * LoDashboardPipelineFragmentAdapter wraps it in obj() and list(), so each array element's braces
 * are handled there.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanTotalByMilestoneAdapter :
    Adapter<LoDashboardPipelineFragment.LoanTotalByMilestone> {
    /**
     * selectName returns indexes into this list, so the when branches 0, 1 and 2 in fromJson must
     * keep the same order.
     */
    private val RESPONSE_NAMES = listOf("milestone_name", "milestone_id", "milestone_count")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LoDashboardPipelineFragment.LoanTotalByMilestone {
            var _milestoneName: String? = null
            var _milestoneId: String? = null
            var _milestoneCount: Int? = null
            loop@ while (true) {
                val __name = reader.selectName(RESPONSE_NAMES)
                when (__name) {
                    0 -> _milestoneName = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _milestoneId = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _milestoneCount = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // If a key repeats, the later value wins because each branch simply reassigns. If a
            // key never appears, !! throws here.
            return LoDashboardPipelineFragment.LoanTotalByMilestone(
                _milestoneName!!,
                _milestoneId!!,
                _milestoneCount!!
            )
        }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoDashboardPipelineFragment.LoanTotalByMilestone
    ) {
        writer.name("milestone_name")
        StringAdapter.toJson(writer, customScalarAdapters, value.milestoneName)
        writer.name("milestone_id")
        StringAdapter.toJson(writer, customScalarAdapters, value.milestoneId)
        writer.name("milestone_count")
        IntAdapter.toJson(writer, customScalarAdapters, value.milestoneCount)
    }
}

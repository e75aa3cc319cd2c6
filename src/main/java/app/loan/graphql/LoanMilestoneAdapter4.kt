/*
 * Converts OnLoanDetailsLoanProgress to and from JSON: two booleans, a milestone count, a loan
 * guid and a nested milestone object. Scalars go through Apollo's built-in Boolean, Int and String
 * adapters. The milestone is handed to LoanMilestoneAdapter3 wrapped by obj(), which opens and
 * closes the nested JSON object around it. fromJson accepts the fields in any order, while write
 * always emits them in RESPONSE_NAMES order.
 */
package app.loan.graphql

import app.loan.graphql.LoanDetailsLoanProgressFragment.OnLoanDetailsLoanProgress
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object LoanMilestoneAdapter4 : Adapter<OnLoanDetailsLoanProgress> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): OnLoanDetailsLoanProgress {
        var displaySmaller: Boolean? = null
        var displayAccessory: Boolean? = null
        var totalMilestoneCount: Int? = null
        var loanGuid: String? = null
        var milestone: LoanDetailsLoanProgressFragment.Milestone? = null

        // Each index matches a position in RESPONSE_NAMES. An index outside 0..4 stops reading and
        // leaves any unseen fields null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> displaySmaller = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> displayAccessory = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> totalMilestoneCount = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> loanGuid = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> milestone = LoanMilestoneAdapter3.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Every field is required. A missing one, for example totalMilestoneCount, leaves its
        // variable null, and the !! throws NullPointerException, so no partly filled object is
        // returned.
        return OnLoanDetailsLoanProgress(
            displaySmaller!!,
            displayAccessory!!,
            totalMilestoneCount!!,
            loanGuid!!,
            milestone!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OnLoanDetailsLoanProgress
    ) {
        write(writer, customScalarAdapters, value)
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OnLoanDetailsLoanProgress
    ) {
        writer.name("displaySmaller")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.displaySmaller)
        writer.name("displayAccessory")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.displayAccessory)
        writer.name("totalMilestoneCount")
        IntAdapter.toJson(writer, customScalarAdapters, value.totalMilestoneCount)
        writer.name("loanGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
        writer.name("milestone")
        // obj() opens a nested object for the milestone under the "milestone" name, unlike the
        // scalar fields, which are written inline.
        LoanMilestoneAdapter3.obj().toJson(writer, customScalarAdapters, value.milestone)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "displaySmaller",
        "displayAccessory",
        "totalMilestoneCount",
        "loanGuid",
        "milestone"
    )

    const val VERSION = 8
}

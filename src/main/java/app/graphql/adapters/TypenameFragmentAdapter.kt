/*
 * Converts one assigned loan officer object to AssignedLoanOfficer, which pairs __typename with a
 * LoDashboardPipelineFragment read from the same flat JSON object. fromJson scans for __typename,
 * rewinds the reader and lets LoDashboardPipelineFragmentAdapter parse the object from its first
 * field. write emits __typename and then the fragment fields into one object.
 */
package app.graphql.adapters

import app.graphql.fragments.LoDashboardPipelineFragment
import app.graphql.fragments.LoDashboardPipelineFragmentAdapter
import app.graphql.queries.TMDashboardQuery.AssignedLoanOfficer
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameFragmentAdapter : Adapter<AssignedLoanOfficer> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AssignedLoanOfficer {
        var typename: String? = null
        var pipelineFragment: LoDashboardPipelineFragment? = null

        // Keys other than __typename are skipped here and picked up by the fragment adapter after
        // the rewind.
        val RESPONSE_NAMES = listOf("__typename")
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // rewind so the fragment adapter reads the same object from the start
        reader.rewind()
        // Without the rewind above, this call would start at the end of the object, where no
        // fields remain.
        pipelineFragment = LoDashboardPipelineFragmentAdapter.fromJson(reader, customScalarAdapters)

        // typename!! throws when __typename is absent, failing the parse of this loan officer.
        return AssignedLoanOfficer(
            __typename = typename!!,
            pipelineFragment = pipelineFragment!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AssignedLoanOfficer) {
        write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AssignedLoanOfficer) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        LoDashboardPipelineFragmentAdapter.toJson(writer, customScalarAdapters, value.pipelineFragment)
    }
}

/*
 * Converts the servicer_profile object of LODashboardQuery, combining two plain fields with four
 * fragments read from the same JSON object. fromJson first picks out __typename and
 * partners_enabled, then rewinds the reader before handing it to each fragment adapter in turn.
 * toJson writes the two fields, then lets each fragment write its own fields into the same flat
 * object. The reader must support rewinding, which ServicerAdapter arranges by reading this object
 * with obj(true).
 */
package app.graphql.adapters

import app.graphql.fragments.ActivityLogFragmentAdapter
import app.graphql.fragments.DashboardAnalyticsFragmentAdapter
import app.graphql.fragments.DashboardDataAdapter
import app.graphql.fragments.LoDashboardPipelineFragmentAdapter
import app.graphql.queries.LODashboardQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ServicerProfileAdapter3 : Adapter<LODashboardQuery.ServicerProfile> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LODashboardQuery.ServicerProfile {
        var __typename: String? = null
        var partnersEnabled: Boolean? = null
        // Only two keys are picked out here. The loop stops at any selectName result other than 0
        // or 1, and fragment fields are left to the later passes.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> partnersEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Each fragment reads the same object again from the start.
        reader.rewind()
        // Each of the four fragment passes starts from a fresh rewind. Dropping one rewind would
        // leave the next adapter starting where the previous one stopped.
        val analyticsFragment = DashboardAnalyticsFragmentAdapter.fromJson(reader, customScalarAdapters)
        reader.rewind()
        val pipelineFragment = LoDashboardPipelineFragmentAdapter.fromJson(reader, customScalarAdapters)
        reader.rewind()
        val tasksFragment = DashboardDataAdapter.fromJson(reader, customScalarAdapters)
        reader.rewind()
        val activityLogFragment = ActivityLogFragmentAdapter.fromJson(reader, customScalarAdapters)

        // __typename!! throws NullPointerException if the key was missing, while partnersEnabled
        // may stay null.
        return LODashboardQuery.ServicerProfile(
            __typename = __typename!!, partnersEnabled = partnersEnabled,
            lODashboardAnalyticsFragment = analyticsFragment, lODashboardPipelineFragment = pipelineFragment, lODashboardTasksFragment = tasksFragment,
            activityLogFragment = activityLogFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LODashboardQuery.ServicerProfile
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("partners_enabled")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.partnersEnabled)
        // No key name precedes any fragment call, so each fragment's fields land flat in the same
        // object after partners_enabled.
        DashboardAnalyticsFragmentAdapter.toJson(
            writer,
            customScalarAdapters,
            value.lODashboardAnalyticsFragment
        )
        LoDashboardPipelineFragmentAdapter.toJson(
            writer,
            customScalarAdapters,
            value.lODashboardPipelineFragment
        )
        DashboardDataAdapter.toJson(
            writer,
            customScalarAdapters,
            value.lODashboardTasksFragment
        )
        ActivityLogFragmentAdapter.toJson(
            writer,
            customScalarAdapters,
            value.activityLogFragment
        )
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename", "partners_enabled")
}

/*
 * Converts the servicer_profile object of RefreshLODashboardTasksQuery, pairing its __typename
 * with fields parsed by DashboardDataAdapter. Reading first loops over __typename alone, calls
 * reader.S(), then hands the same reader to the fragment adapter. Writing emits __typename and
 * lets the fragment adapter write straight after it, with no name of its own.
 */
package app.graphql.adapters

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.fragments.DashboardDataAdapter
import app.graphql.queries.RefreshLODashboardTasksQuery

object ServicerProfileFieldAdapter : b_2<RefreshLODashboardTasksQuery.ServicerProfile> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun b(reader: f_2, customScalarAdapters: o_2): RefreshLODashboardTasksQuery.ServicerProfile {
        var _typename: String? = null
        while(true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> {
                    _typename = d_2.a.b(reader, customScalarAdapters)
                }
                else -> break
            }
        }
        reader.S()
        val lODashboardTasksFragment = DashboardDataAdapter.fromJson(reader, customScalarAdapters)
        // A response without __typename leaves _typename null, and the !! throws before the object
        // is built.
        return RefreshLODashboardTasksQuery.ServicerProfile(
            _typename!!
        ,
            lODashboardTasksFragment = lODashboardTasksFragment
        )
    }

    override fun a(writer: g_2, customScalarAdapters: o_2, value: RefreshLODashboardTasksQuery.ServicerProfile) {
        writer.n1("__typename")
        d_2.a.a(writer, customScalarAdapters, value.__typename)

        DashboardDataAdapter.toJson(writer, customScalarAdapters, value.lODashboardTasksFragment)

    }
}

/*
 * Converts the data of RefreshTMDashboardTasksQuery. Its single team_member field is read and
 * written through TypenameWithDataAdapter wrapped in d_2.c(..., true) and d_2.b, the same wrapper
 * in both directions.
 */
package app.graphql.adapters

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.queries.RefreshTMDashboardTasksQuery

object TeamMemberDataAdapter : b_2<RefreshTMDashboardTasksQuery.Data> {
    private val RESPONSE_NAMES = listOf("team_member")

    override fun b(reader: f_2, customScalarAdapters: o_2): RefreshTMDashboardTasksQuery.Data {
        var _teamMember: RefreshTMDashboardTasksQuery.TeamMember? = null
        // Stops at the first X0 result other than 0. If team_member never matches, Data is built
        // with teamMember null rather than failing.
        while(true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> {
                    _teamMember = d_2.b(d_2.c(TypenameWithDataAdapter, true)).b(reader, customScalarAdapters)
                }
                else -> break
            }
        }
        return RefreshTMDashboardTasksQuery.Data(
            teamMember = _teamMember
        )
    }

    override fun a(writer: g_2, customScalarAdapters: o_2, value: RefreshTMDashboardTasksQuery.Data) {
        writer.n1("team_member")
        d_2.b(d_2.c(TypenameWithDataAdapter, true)).a(writer, customScalarAdapters, value.teamMember)
    }
}

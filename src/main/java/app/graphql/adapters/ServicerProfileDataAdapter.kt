/*
 * Converts the data of RefreshLODashboardTasksQuery, whose only field servicer_profile is handed
 * to ServicerProfileFieldAdapter inside d_2.c(..., true) and d_2.b. Both directions build the same
 * wrapper, so the nested object is read and written alike.
 */
package app.graphql.adapters

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.queries.RefreshLODashboardTasksQuery

object ServicerProfileDataAdapter : b_2<RefreshLODashboardTasksQuery.Data> {
    private val RESPONSE_NAMES = listOf("servicer_profile")

    override fun b(reader: f_2, customScalarAdapters: o_2): RefreshLODashboardTasksQuery.Data {
        var _servicerProfile: RefreshLODashboardTasksQuery.ServicerProfile? = null
        // Only X0 returning 0 is consumed, and anything else breaks out. A missing
        // servicer_profile leaves servicerProfile null in Data.
        while(true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> {
                    _servicerProfile = d_2.b(d_2.c(ServicerProfileFieldAdapter, true)).b(reader, customScalarAdapters)
                }
                else -> break
            }
        }
        return RefreshLODashboardTasksQuery.Data(
            servicerProfile = _servicerProfile
        )
    }

    override fun a(writer: g_2, customScalarAdapters: o_2, value: RefreshLODashboardTasksQuery.Data) {
        writer.n1("servicer_profile")
        d_2.b(d_2.c(ServicerProfileFieldAdapter, true)).a(writer, customScalarAdapters, value.servicerProfile)
    }
}

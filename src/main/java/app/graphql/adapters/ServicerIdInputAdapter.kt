/*
 * Write-only adapter for the variables of RefreshLODashboardTasksQuery: b always throws, and a
 * writes value.id under the name "id" through d_2.a unconditionally, so there is no absent case.
 */
package app.graphql.adapters

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.queries.RefreshLODashboardTasksQuery

object ServicerIdInputAdapter : b_2<RefreshLODashboardTasksQuery> {
    override fun b(reader: f_2, customScalarAdapters: o_2): RefreshLODashboardTasksQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun a(
        writer: g_2,
        customScalarAdapters: o_2,
        value: RefreshLODashboardTasksQuery
    ) {
        writer.n1("id")
        d_2.a.a(writer, customScalarAdapters, value.id)
    }
}

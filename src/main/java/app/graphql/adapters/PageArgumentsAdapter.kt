/*
 * Writes the paging variables of NotificationsListQuery, and reading throws. first and after are
 * each emitted only when they are a D_2.c_2, so any other value leaves that name out. first uses
 * d_2.e(d_2.k), after uses d_2.e(d_2.i).
 */
package app.graphql.adapters

import A3.D_2
import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.queries.NotificationsListQuery

object PageArgumentsAdapter : b_2<NotificationsListQuery> {
    override fun b(reader: f_2, customScalarAdapters: o_2): NotificationsListQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun a(writer: g_2, customScalarAdapters: o_2, value: NotificationsListQuery) {
        if(value.first is D_2.c_2) {
            writer.n1("first")
            d_2.e(d_2.k).d(writer, customScalarAdapters, value.first)
        }
        if(value.after is D_2.c_2) {
            writer.n1("after")

            d_2.e(d_2.i).d(writer, customScalarAdapters, value.after)
        }
    }
}

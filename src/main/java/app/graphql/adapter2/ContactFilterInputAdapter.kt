/*
 * Writes HermesContactsQueryFilter but never reads it, because b always throws
 * IllegalStateException. In a, each of the four fields is written only when it holds a D_2.c_2: n1
 * gets its name, then the value goes through a d_2.e adapter. A field in any other state writes
 * nothing, not even its name.
 */
package app.graphql.adapter2

import A3.D_2
import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import loan.model.HermesContactsQueryFilter

object ContactFilterInputAdapter : b_2<HermesContactsQueryFilter> {
    override fun b(
        reader: f_2,
        customScalarAdapters: o_2,
    ): HermesContactsQueryFilter {
        throw IllegalStateException("Input type used in output position")
    }

    override fun a(
        writer: g_2,
        customScalarAdapters: o_2,
        value: HermesContactsQueryFilter,
    ) {
        // Check order sets output order: with only nameOrEmail and snOnlyContacts present, n1
        // receives those two names in that sequence.
        if (value.connectedContacts is D_2.c_2) {
            writer.n1("connectedContacts")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.connectedContacts)
        }
        if (value.crmOnlyContacts is D_2.c_2) {
            writer.n1("crmOnlyContacts")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.crmOnlyContacts)
        }
        if (value.nameOrEmail is D_2.c_2) {
            writer.n1("nameOrEmail")
            d_2.e(d_2.i).d(writer, customScalarAdapters, value.nameOrEmail)
        }
        if (value.snOnlyContacts is D_2.c_2) {
            writer.n1("snOnlyContacts")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.snOnlyContacts)
        }
    }

}

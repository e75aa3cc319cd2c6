/*
 * Serializes the ProspectsQuery variables, and b throws IllegalStateException on any read. first
 * and after are written every time. search, order and servicer_profile_id are each written only
 * when their type check passes.
 */
package app.graphql.adapter

import app.graphql.ProspectsQuery

/**
 * Writes the variables of [ProspectsQuery]; reading them is not supported.
 */
object PaginationInputAdapter2 : A3.b_2<ProspectsQuery> {
    override fun a(
        writer: E3.g_2,
        customScalarAdapters: A3.o_2,
        value: ProspectsQuery,
    ) {
        write(writer, customScalarAdapters, value)
    }

    override fun b(
        reader: E3.f_2,
        customScalarAdapters: A3.o_2,
    ): ProspectsQuery {
        throw IllegalStateException("Input type used in output position")
    }

    fun write(
        writer: E3.g_2,
        customScalarAdapters: A3.o_2,
        value: ProspectsQuery,
    ) {
        writer.n1("first")
        A3.d_2.b.a(writer, customScalarAdapters, value.first)
        writer.n1("after")
        A3.d_2.a.a(writer, customScalarAdapters, value.after)
        // When value.search is not an A3.D_2.c_2, neither the search name nor a value is written,
        // so the key is absent from the output. order and servicer_profile_id below follow the
        // same rule.
        if (value.search is A3.D_2.c_2<*>) {
            writer.n1("search")
            A3.d_2.e(
                A3.d_2.i,
            ).d(writer, customScalarAdapters, value.search)
        }
        if (value.order is A3.D_2.c_2<*>) {
            writer.n1("order")
            A3.d_2.e(
                A3.d_2.i,
            ).d(writer, customScalarAdapters, value.order)
        }
        if (value.servicer_profile_id is A3.D_2.c_2<*>) {
            writer.n1("servicer_profile_id")
            A3.d_2.e(
                A3.d_2.i,
            ).d(writer, customScalarAdapters, value.servicer_profile_id)
        }
    }
}

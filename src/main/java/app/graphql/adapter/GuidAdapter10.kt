/*
 * Reads and writes the single guid field of AusStateQuery.GetListQuery. Both directions go through
 * A3.d_2.a, with b used to read and a used to write.
 */
package app.graphql.adapter

import app.graphql.AusStateQuery.GetListQuery

/**
 * Reads and writes the guid of a [GetListQuery].
 */
object GuidAdapter10 : A3.b_2<GetListQuery> {
    const val VERSION = 8

    private val RESPONSE_NAMES = listOf(
        "guid",
    )

    override fun a(
        writer: E3.g_2,
        customScalarAdapters: A3.o_2,
        value: GetListQuery,
    ) {
        write(writer, customScalarAdapters, value)
    }

    override fun b(
        reader: E3.f_2,
        customScalarAdapters: A3.o_2,
    ): GetListQuery {
        var __guid: String? = null

        loop@ while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> __guid =
                    A3.d_2.a.b(reader, customScalarAdapters)

                else -> break@loop
            }
        }
        // The guid is required. If branch 0 never ran, or it stored null, !! throws
        // NullPointerException and no GetListQuery is built.
        val _guid = __guid!!
        return GetListQuery(
            guid = _guid,
        )
    }

    fun write(
        writer: E3.g_2,
        customScalarAdapters: A3.o_2,
        value: GetListQuery,
    ) {
        writer.n1("guid")
        A3.d_2.a.a(writer, customScalarAdapters, value.guid)
    }
}

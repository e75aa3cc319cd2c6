/*
 * Converts SelectableLOsQuery.Servicer_profiles in both directions through its pageInfo and nodes
 * fields. pageInfo goes to SelectableLOsPageInfoAdapter and each node to FullNameIdAdapter. b
 * reads both fields into locals and builds the result. write emits pageInfo and then nodes, using
 * the same adapter chain as b for each.
 */
package app.graphql.adapter

import app.graphql.SelectableLOsQuery.PageInfo as PageInfo1
import app.graphql.SelectableLOsQuery.Node as PartnerNode
import app.graphql.SelectableLOsQuery.Servicer_profiles

/**
 * Reads and writes the page info and nodes of [ServicerProfiles].
 */
object PageInfoNodesAdapter : A3.b_2<Servicer_profiles> {
    const val VERSION = 8

    private val RESPONSE_NAMES = listOf(
        "pageInfo",
        "nodes",
    )

    override fun a(
        writer: E3.g_2,
        customScalarAdapters: A3.o_2,
        value: Servicer_profiles,
    ) {
        write(writer, customScalarAdapters, value)
    }

    override fun b(
        reader: E3.f_2,
        customScalarAdapters: A3.o_2,
    ): Servicer_profiles {
        var _pageInfo: PageInfo1? = null
        var _nodes: List<PartnerNode?>? = null

        loop@ while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                // pageInfo goes to A3.d_2.c directly, without the A3.d_2.b wrapper that nodes
                // gets, and it is checked as required after the loop.
                0 -> _pageInfo =
                    A3.d_2.c(
                        SelectableLOsPageInfoAdapter,
                        true,
                    ).b(reader, customScalarAdapters)

                1 -> _nodes =
                    A3.d_2.b(
                        A3.d_2.a(
                            A3.d_2.b(
                                A3.d_2.c(
                                    FullNameIdAdapter,
                                ),
                            ),
                        ),
                    ).b(reader, customScalarAdapters)

                else -> break@loop
            }
        }
        // If pageInfo is still null, !! throws NullPointerException; past this line it counts as
        // non-null for the constructor. nodes may stay null, and when it is present, [a, null, b]
        // becomes [a, b].
        _pageInfo!!
        return Servicer_profiles(
            pageInfo = _pageInfo,
            nodes = _nodes?.filterNotNull(),
        )
    }

    fun write(
        writer: E3.g_2,
        customScalarAdapters: A3.o_2,
        value: Servicer_profiles,
    ) {
        writer.n1("pageInfo")
        A3.d_2.c(
            SelectableLOsPageInfoAdapter,
            true,
        ).a(writer, customScalarAdapters, value.pageInfo)
        writer.n1("nodes")
        A3.d_2.b(
            A3.d_2.a(
                A3.d_2.b(
                    A3.d_2.c(
                        FullNameIdAdapter,
                    ),
                ),
            ),
        ).a(writer, customScalarAdapters, value.nodes)
    }
}

/*
 * Converts ShareFlowSearchPartnersQuery.Data in both directions, with its single response field
 * handed to NodesDataAdapter. The JSON name is partners but the Data property is data, so b stores
 * the value it reads in data, and write emits value.data under the name partners.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSearchPartnersQuery.Data
import app.graphql.ShareFlowSearchPartnersQuery.Partners

/**
 * Reads and writes the partners [Data].
 */
object PartnersAdapter4 : A3.b_2<Data> {
    const val VERSION = 8

    private val RESPONSE_NAMES = listOf(
        "partners",
    )

    override fun a(
        writer: E3.g_2,
        customScalarAdapters: A3.o_2,
        value: Data,
    ) {
        write(writer, customScalarAdapters, value)
    }

    override fun b(
        reader: E3.f_2,
        customScalarAdapters: A3.o_2,
    ): Data {
        // Stays null if the loop never takes branch 0, and Data is then built with data = null.
        var _partners: Partners? = null

        loop@ while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> _partners =
                    A3.d_2.b(
                        A3.d_2.c(
                            NodesDataAdapter,
                        ),
                    ).b(reader, customScalarAdapters)

                else -> break@loop
            }
        }
        return Data(
            data = _partners,
        )
    }

    fun write(
        writer: E3.g_2,
        customScalarAdapters: A3.o_2,
        value: Data,
    ) {
        writer.n1("partners")
        A3.d_2.b(
            A3.d_2.c(
                NodesDataAdapter,
            ),
        ).a(writer, customScalarAdapters, value.data)
    }
}

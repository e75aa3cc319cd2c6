/*
 * Reads and writes the paging block of the servicer-profiles query: a Boolean hasNextPage through
 * A3.d_2.f and a String endCursor through A3.d_2.i, in the same order on both paths.
 */
package app.graphql.adapter

import app.graphql.ServicerProfilesQuery

object PageInfoAdapter3: A3.b_2<ServicerProfilesQuery.PageInfo> {
    private val RESPONSE_NAMES = listOf("hasNextPage", "endCursor")
        override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): ServicerProfilesQuery.PageInfo {
            var hasNextPage: Boolean? = null
            var endCursor: String? = null
            while (true) {
                when (reader.X0(RESPONSE_NAMES)) {
                    0 -> hasNextPage = A3.d_2.f.b(reader, customScalarAdapters)
                    1 -> endCursor = A3.d_2.i.b(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Only hasNextPage is forced with !!, which throws if it never arrived. endCursor may
            // stay null when it is not reported, and a still writes the "endCursor" key with that
            // null.
            return ServicerProfilesQuery.PageInfo(
                hasNextPage = hasNextPage!!,
                endCursor = endCursor,
            )
        }

        override fun a(
            writer: E3.g_2,
            customScalarAdapters: A3.o_2,
            value: ServicerProfilesQuery.PageInfo
        ) {
            writer.n1("hasNextPage")
            A3.d_2.f.a(writer, customScalarAdapters, value.hasNextPage)
            writer.n1("endCursor")
            A3.d_2.i.a(writer, customScalarAdapters, value.endCursor)
        }
}

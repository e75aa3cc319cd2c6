/*
 * Reads and writes the CreateProspectData result of the create-prospect mutation. Its single
 * "create_prospect" field goes to ProspectResultAdapter, wrapped by A3.d_2.d and then A3.d_2.b,
 * and the read loop leaves at the first index other than 0.
 */
package app.graphql.adapter

import app.graphql.CreateProspectMutation

object CreateProspectAdapter: A3.b_2<CreateProspectMutation.CreateProspectData> {
    private val RESPONSE_NAMES = listOf("create_prospect")
        override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): CreateProspectMutation.CreateProspectData {
            var createProspect: CreateProspectMutation.CreateProspectPayload? = null
            while (true) {
                when (reader.X0(RESPONSE_NAMES)) {
                    0 -> createProspect = A3.d_2.b(A3.d_2.d(
                        ProspectResultAdapter
                    )).b(reader, customScalarAdapters)
                    else -> break
                }
            }
            // createProspect is passed without !!, so a response lacking "create_prospect" yields
            // data whose createProspect is null rather than an exception.
            return CreateProspectMutation.CreateProspectData(
                createProspect = createProspect,
            )
        }

        override fun a(
            writer: E3.g_2,
            customScalarAdapters: A3.o_2,
            value: CreateProspectMutation.CreateProspectData
        ) {
            writer.n1("create_prospect")
            // This uses the same ProspectResultAdapter wrapping as the read path, so change both
            // together.
            A3.d_2.b(A3.d_2.d(
                ProspectResultAdapter
            )).a(writer, customScalarAdapters, value.createProspect)
        }
}

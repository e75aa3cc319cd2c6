/*
 * Converts an OnRemoteLoan to and from its response form, handling only the guid field. Reading
 * loops while the reader reports index 0 against RESPONSE_KEYS, keeping the last guid it reads,
 * and stops on any other result. Writing emits the guid name and then its value.
 */
package app.loan.graphql

import app.loan.graphql.CompleteActivityDetails.OnRemoteLoan

object GuidFragmentAdapter2: A3.b_2<OnRemoteLoan> {
    private val RESPONSE_KEYS = listOf(
        "guid",
    )

    const val SIZE = 8
    override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, value:
            OnRemoteLoan) {
        write(writer, customScalarAdapters, value)
    }

    override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
            OnRemoteLoan {
        var guid: String? = null

        while (true) {
            when (reader.X0(RESPONSE_KEYS)) {
                0 -> guid = A3.d_2.a.b(reader, customScalarAdapters)
                else -> break
            }
        }
        // If no guid was read, the !! assertion throws NullPointerException.
        return OnRemoteLoan(
            guid = guid!!
        )
    }

    fun write(
        writer: E3.g_2,
        customScalarAdapters: A3.o_2,
        value: OnRemoteLoan
    ) {
        writer.n1("guid")
        A3.d_2.a.a(writer, customScalarAdapters, value.guid)
    }
}

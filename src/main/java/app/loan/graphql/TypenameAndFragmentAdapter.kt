/*
 * Reads and writes an AusFinding.Document, made of a required __typename and an AusDocument
 * fragment handled by FileAdapter. Both directions process __typename first and the fragment
 * second.
 */
package app.loan.graphql

object TypenameAndFragmentAdapter : A3.b_2<AusFinding.Document> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): AusFinding.Document {
        var typename: String? = null
        var document: AusDocument? = null

        // The unlabeled break leaves the whole while loop, not just the when, once a result other
        // than 0 comes back.
        while(true) {
            when(reader.X0(RESPONSE_NAMES)) {
                0 -> typename = A3.d_2.a.b(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment is read from the same object
        reader.S()
        document = FileAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename makes typename!! throw NullPointerException. ausDocument is passed
        // through as returned, even if it is null.
        return AusFinding.Document(
            __typename = typename!!,
            ausDocument = document
        )
    }

    override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, value: AusFinding.Document) {
        writeTypenameAndFragment(writer, customScalarAdapters, value)
    }

    fun writeTypenameAndFragment(writer: E3.g_2, customScalarAdapters: A3.o_2, document: AusFinding.Document) {
        writer.n1("__typename")
        A3.d_2.a.a(writer, customScalarAdapters, document.__typename)
        FileAdapter.write(writer, customScalarAdapters, document.ausDocument)
    }
}

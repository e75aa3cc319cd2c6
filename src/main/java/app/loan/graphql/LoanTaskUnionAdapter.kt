package app.loan.graphql

/**
 * Reads and writes LoanDetailsLoanTaskFragment, whose onLoanDetailsLoanTask part is filled only
 * for some __typename values. b reads __typename first and tests it against the
 * LoanDetailsLoanTask condition. Only on a match does TaskAdapter2 read the task from the same
 * object. a writes __typename, then writes the task fields only when they are non-null.
 */
object LoanTaskUnionAdapter : A3.b_2<LoanDetailsLoanTaskFragment> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): LoanDetailsLoanTaskFragment {
        var typename: String? = null

        while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> typename = A3.d_2.a.b(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing __typename fails here with an IllegalStateException whose message names the
        // field, instead of a NullPointerException later.
        if (typename == null) {
            throw IllegalStateException("__typename" + " was not found")
        }

        var onLoanDetailsLoanTask: LoanDetailsLoanTaskFragment.OnLoanDetailsLoanTask? = null
        val condition_0 = typename.let {
            A3.k_2.b(A3.k_2.c("LoanDetailsLoanTask"), customScalarAdapters.e().b(), it, customScalarAdapters.e(), null)
        }
        var tmpReader_0 = reader
        // When the condition is false, the reader is not rewound and onLoanDetailsLoanTask stays
        // null.
        if (condition_0) {
            // Read the same object again from its start for the type-specific fields.
            tmpReader_0.S()
            onLoanDetailsLoanTask = TaskAdapter2.b(tmpReader_0, customScalarAdapters)
        }

        return LoanDetailsLoanTaskFragment(
            __typename = typename,
            onLoanDetailsLoanTask = onLoanDetailsLoanTask
        )
    }

    override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, value: LoanDetailsLoanTaskFragment) {
        writer.n1("__typename")
        A3.d_2.a.a(writer, customScalarAdapters, value.__typename)

        val tmpOnLoanDetailsLoanTask_0 = value.onLoanDetailsLoanTask
        // A null onLoanDetailsLoanTask writes only __typename, which matches what b returns for a
        // type that fails the condition.
        if (tmpOnLoanDetailsLoanTask_0 != null) {
            TaskAdapter2.a(writer, customScalarAdapters, tmpOnLoanDetailsLoanTask_0)
        }
    }
}

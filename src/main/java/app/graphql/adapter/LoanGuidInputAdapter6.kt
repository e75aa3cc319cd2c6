/*
 * Serializes the one variable of DynamicLettersForLoanQuery, loanGuid, which write emits through
 * A3.d_2.a. b throws IllegalStateException on every call.
 */
package app.graphql.adapter

import app.graphql.DynamicLettersForLoanQuery

/**
 * Writes the variables of [DynamicLettersForLoanQuery]; reading them is not supported.
 */
object LoanGuidInputAdapter6 : A3.b_2<DynamicLettersForLoanQuery> {
    override fun a(
        writer: E3.g_2,
        customScalarAdapters: A3.o_2,
        value: DynamicLettersForLoanQuery,
    ) {
        write(writer, customScalarAdapters, value)
    }

    override fun b(
        reader: E3.f_2,
        customScalarAdapters: A3.o_2,
    ): DynamicLettersForLoanQuery {
        throw IllegalStateException("Input type used in output position")
    }

    fun write(
        writer: E3.g_2,
        customScalarAdapters: A3.o_2,
        value: DynamicLettersForLoanQuery,
    ) {
        // loanGuid has no presence check, so this key is written every time.
        writer.n1("loanGuid")
        A3.d_2.a.a(writer, customScalarAdapters, value.loanGuid)
    }
}

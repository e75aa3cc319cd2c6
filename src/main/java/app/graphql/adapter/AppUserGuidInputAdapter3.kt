/*
 * Serializes the variables of a LoanDocFoldersForAppUserQuery: a passes its work to write, and b
 * throws IllegalStateException every time it is called.
 */
package app.graphql.adapter

import app.graphql.LoanDocFoldersForAppUserQuery

/**
 * Writes the variables of [LoanDocFoldersForAppUserQuery]; reading them is not supported.
 */
object AppUserGuidInputAdapter3 : A3.b_2<LoanDocFoldersForAppUserQuery> {
    override fun a(
        writer: E3.g_2,
        customScalarAdapters: A3.o_2,
        value: LoanDocFoldersForAppUserQuery,
    ) {
        write(writer, customScalarAdapters, value)
    }

    override fun b(
        reader: E3.f_2,
        customScalarAdapters: A3.o_2,
    ): LoanDocFoldersForAppUserQuery {
        throw IllegalStateException("Input type used in output position")
    }

    fun write(
        writer: E3.g_2,
        customScalarAdapters: A3.o_2,
        value: LoanDocFoldersForAppUserQuery,
    ) {
        // An Optional.Present value is written. Any other value leaves the appUserGuid key out of
        // the output entirely rather than writing it as null.
        if (value.appUserGuid is com.apollographql.apollo3.api.Optional.Present<*>) {
            writer.n1("appUserGuid")
            A3.d_2.e(
                A3.d_2.i,
            ).d(writer, customScalarAdapters, value.appUserGuid)
        }
    }
}

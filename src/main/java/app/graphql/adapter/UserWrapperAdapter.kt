/*
 * Reads and writes the top-level Data of the loan-app-button query, whose only field "user" goes
 * to AppUserDataAdapter wrapped in A3.d_2.d and A3.d_2.b.
 */
package app.graphql.adapter

import app.graphql.LoanAppButtonQuery

object UserWrapperAdapter: A3.b_2<LoanAppButtonQuery.Data> {
    private val RESPONSE_NAMES = listOf("user")
        override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): LoanAppButtonQuery.Data {
            var user: LoanAppButtonQuery.User? = null
            while (true) {
                when (reader.X0(RESPONSE_NAMES)) {
                    0 -> user = A3.d_2.b(A3.d_2.d(AppUserDataAdapter)).b(reader, customScalarAdapters)
                    else -> break
                }
            }
            // user is passed without !!, so a response that never reports "user" gives Data with a
            // null user instead of throwing.
            return LoanAppButtonQuery.Data(
                user = user,
            )
        }

        override fun a(
            writer: E3.g_2,
            customScalarAdapters: A3.o_2,
            value: LoanAppButtonQuery.Data
        ) {
            writer.n1("user")
            A3.d_2.b(A3.d_2.d(AppUserDataAdapter)).a(writer, customScalarAdapters, value.user)
        }
}

/*
 * Converts the response data of CreateUserLoanAppMutation in both directions. Its single
 * create_user_loan_app field is delegated to UserLoanAppResultAdapter wrapped by d_2.d and d_2.b.
 * The wrapper expression is identical in b and a, so the two directions stay symmetric.
 */
package app.graphql.adapters

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.queries.CreateUserLoanAppMutation

object CreateUserLoanAppDataAdapter : b_2<CreateUserLoanAppMutation.Data> {
    private val RESPONSE_NAMES = listOf("create_user_loan_app")

    override fun b(reader: f_2, customScalarAdapters: o_2): CreateUserLoanAppMutation.Data {
        var _createUserLoanApp: CreateUserLoanAppMutation.CreateUserLoanAppPayload? = null
        // Loops while X0 returns 0, and any other result ends it. A missing field gives Data with
        // createUserLoanApp null, and a repeated one keeps the last value.
        while(true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> {
                    _createUserLoanApp = d_2.b(d_2.d(UserLoanAppResultAdapter, false, 1, null)).b(reader, customScalarAdapters)
                }
                else -> break
            }
        }
        return CreateUserLoanAppMutation.Data(
            createUserLoanApp = _createUserLoanApp
        )
    }

    override fun a(writer: g_2, customScalarAdapters: o_2, value: CreateUserLoanAppMutation.Data) {
        writer.n1("create_user_loan_app")
        d_2.b(d_2.d(UserLoanAppResultAdapter, false, 1, null)).a(writer, customScalarAdapters, value.createUserLoanApp)
    }
}

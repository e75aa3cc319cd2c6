/*
 * Converts the create_user_loan_app payload: an optional user_loan_app object, delegated to
 * UserLoanAppFieldAdapter inside d_2.c(..., true) and d_2.b, and an optional errors list of
 * nullable strings, handled by d_2.a(d_2.a) inside d_2.b.
 */
package app.graphql.adapters

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.queries.CreateUserLoanAppMutation

object UserLoanAppResultAdapter : b_2<CreateUserLoanAppMutation.CreateUserLoanAppPayload> {
    private val RESPONSE_NAMES = listOf("user_loan_app", "errors")

    override fun b(reader: f_2, customScalarAdapters: o_2): CreateUserLoanAppMutation.CreateUserLoanAppPayload {
        var _userLoanApp: CreateUserLoanAppMutation.UserLoanApp? = null
        var _errors: List<String?>? = null
        while(true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> {
                    _userLoanApp = d_2.b(d_2.c(
                        UserLoanAppFieldAdapter, true))
                        .b(reader, customScalarAdapters)
                }
                1 -> {
                    _errors = d_2.b(d_2.a(d_2.a)).b(reader, customScalarAdapters)
                }
                else -> break
            }
        }
        // Either field may be absent and stay null. Null entries in errors are dropped, so a list
        // read as ["a", null, "b"] becomes ["a", "b"], while a null list stays null.
        return CreateUserLoanAppMutation.CreateUserLoanAppPayload(
                userLoanApp = _userLoanApp
        ,
                errors = _errors?.filterNotNull()
        )
    }

    /**
     * Both names are always written, even when their values are null. errors is written as stored,
     * so nulls dropped on reading do not come back.
     */
    override fun a(writer: g_2, customScalarAdapters: o_2, value: CreateUserLoanAppMutation.CreateUserLoanAppPayload) {
        writer.n1("user_loan_app")
        d_2.b(d_2.c(
                UserLoanAppFieldAdapter, true))
                .a(writer, customScalarAdapters, value.userLoanApp
        )
        writer.n1("errors")
        d_2.b(d_2.a(d_2.a))
                .a(writer, customScalarAdapters, value.errors
        )
    }
}

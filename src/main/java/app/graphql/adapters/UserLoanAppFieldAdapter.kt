/*
 * Converts the user_loan_app object of CreateUserLoanAppMutation, joining its __typename to fields
 * parsed by NewLoanAppFragmentAdapter. Reading loops over __typename only, calls reader.S(), then
 * passes the same reader to the fragment adapter. Writing puts the fragment's output directly
 * after __typename.
 */
package app.graphql.adapters

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.fragments.NewLoanAppFragmentAdapter
import app.graphql.queries.CreateUserLoanAppMutation

object UserLoanAppFieldAdapter : b_2<CreateUserLoanAppMutation.UserLoanApp> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun b(reader: f_2, customScalarAdapters: o_2): CreateUserLoanAppMutation.UserLoanApp {
        var _typename: String? = null
        while(true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> {
                    _typename = d_2.a.b(reader, customScalarAdapters)
                }
                else -> break
            }
        }
        reader.S()
        val newLoanAppFragment = NewLoanAppFragmentAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename leaves _typename null, so !! throws rather than producing a
        // UserLoanApp without a type name.
        return CreateUserLoanAppMutation.UserLoanApp(
            _typename!!
        ,
            newLoanAppFragment = newLoanAppFragment
        )
    }

    override fun a(writer: g_2, customScalarAdapters: o_2, value: CreateUserLoanAppMutation.UserLoanApp) {
        writer.n1("__typename")
        d_2.a.a(writer, customScalarAdapters, value.__typename)

        NewLoanAppFragmentAdapter.toJson(writer, customScalarAdapters, value.newLoanAppFragment)

    }
}

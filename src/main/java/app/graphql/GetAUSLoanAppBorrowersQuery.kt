/*
 * Describes the getAUSLoanAppBorrowers query, which reads the borrower and co-borrower of one loan
 * application selected by loanAppGuid. GetAUSLoanAppBorrowersQueryVariablesAdapter writes
 * loanAppGuid as $loanAppGuid, and UserLoanAppAdapter3 parses the reply into Data. Both people use
 * the same AUSLoanAppBorrowerFragment, so a field added to that fragment shows up for both.
 */
package app.graphql

import A3.G_2
import A3.b_2
import A3.d
import A3.o_2
import E3.g_2
import app.graphql.adapter.UserLoanAppAdapter3
import app.graphql.adapter.GetAUSLoanAppBorrowersQueryVariablesAdapter
import app.loan.graphql.AUSLoanAppBorrowerFragment as AusLoanAppBorrowerFragment

data class GetAUSLoanAppBorrowersQuery(val loanAppGuid: String) : G_2<GetAUSLoanAppBorrowersQuery.Data> {
    // Writes the operation variables.
    override fun a(writer: g_2, customScalarAdapters: o_2) {
        GetAUSLoanAppBorrowersQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Adapter that reads the response data.
    override fun b(): b_2<Data> = UserLoanAppAdapter3.d()

    // GraphQL document text.
    override fun c(): String = QUERY_DOCUMENT

    override fun id(): String = "e76d941049f83dac0a15aaa9c007a6c23031fe0ed82b93eab2d4bdd5d28334c6"

    override fun name(): String = "getAUSLoanAppBorrowers"


    data class Data(val user_loan_app: User_loan_app?) : G_2.a_2

    /**
     * borrower is non-null, but co_borrower and the enclosing user_loan_app may both be null, so
     * callers must handle each absence separately.
     */
    data class User_loan_app(val borrower: Borrower, val co_borrower: Co_borrower?)

    /**
     * __typename sits beside the fragment data because the document requests it next to each
     * fragment spread.
     */
    data class Borrower(val __typename: String, val aUSLoanAppBorrowerFragment: AusLoanAppBorrowerFragment)

    data class Co_borrower(val __typename: String, val aUSLoanAppBorrowerFragment: AusLoanAppBorrowerFragment)


    companion object {
        val QUERY_DOCUMENT: String
            get() = "query getAUSLoanAppBorrowers(\$loanAppGuid: ID!) { user_loan_app(guid: \$loanAppGuid) { borrower { __typename ...AUSLoanAppBorrowerFragment } co_borrower { __typename ...AUSLoanAppBorrowerFragment } } }  fragment AUSLoanAppBorrowerFragment on UserLoanAppBorrower { first_name last_name }"
    }


}

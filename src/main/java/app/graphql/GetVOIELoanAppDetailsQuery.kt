/*
 * Describes a GraphQL query that loads the borrower and co-borrower contact details of one user
 * loan app by its guid. LoanAppGuidAdapter writes the loanAppGuid variable and the document
 * supplies the text. UserLoanAppWrapperAdapter parses the reply into Data, whose user_loan_app is
 * nullable, and into its nested Borrower and Co_borrower classes.
 */
package app.graphql

import app.graphql.adapter.LoanAppGuidAdapter
import app.graphql.adapter.UserLoanAppWrapperAdapter
import app.loan.graphql.VOIELoanAppBorrowerFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class GetVOIELoanAppDetailsQuery(
    val loanAppGuid: String
) : Query<GetVOIELoanAppDetailsQuery.Data> {
    override fun rootField() = A3.rootOf("Query")

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        LoanAppGuidAdapter.toJson(writer,customScalarAdapters,this)
    }

    override fun adapter(): Adapter<Data> = UserLoanAppWrapperAdapter.obj()

    override fun document(): String = document

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    data class Data(
        val user_loan_app: User_loan_app?
    ) : Query.Data

    /**
     * Borrower and Co_borrower hold the same two fields. Each wraps the shared
     * VOIELoanAppBorrowerFragment, which carries names, email and three phone numbers.
     */
    data class Borrower(
        val __typename: String,
        val vOIELoanAppBorrowerFragment: VOIELoanAppBorrowerFragment
    )

    data class Co_borrower(
        val __typename: String,
        val vOIELoanAppBorrowerFragment: VOIELoanAppBorrowerFragment
    )

    /**
     * borrower is non-null while co_borrower is nullable, so callers must handle a loan app that
     * has no co-borrower.
     */
    data class User_loan_app(
        val borrower: Borrower,
        val co_borrower: Co_borrower?
    )

    companion object {
        const val OPERATION_ID: String =
            "52dff56c81ae869bc19e73c829186e79668c31e893a1171cc3533748958e212f"
        const val OPERATION_NAME: String = "getVOIELoanAppDetails"
        /**
         * Because this is a getter, the string is rebuilt on each access. The single appended
         * fragment serves both the borrower and co_borrower selections.
         */
        val document: String
            get() = "query getVOIELoanAppDetails(${'$'}loanAppGuid: ID!) { user_loan_app(guid: ${'$'}loanAppGuid) { borrower { __typename ...VOIELoanAppBorrowerFragment } co_borrower { __typename ...VOIELoanAppBorrowerFragment } } }  fragment VOIELoanAppBorrowerFragment on UserLoanAppBorrower { first_name last_name email home_phone cell_phone work_phone }"
    }
}

/*
 * Fetches a loan's borrower and co_borrower by loan guid through Apollo's Query contract.
 * serializeVariables writes the variables, DOCUMENT is the text sent, id() returns OPERATION_ID,
 * and adapter() reads the response into Data. Each person arrives as __typename plus a
 * CreditLoanBorrowerFragment holding first and last name, dob, ssn and guid.
 */
package app.graphql

import app.graphql.adapter.LoanDataAdapter2
import app.graphql.adapter.LoanGuidInputAdapter2
import app.loan.graphql.CreditLoanBorrowerFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * fragment CreditLoanBorrowerFragment on LoanBorrower {
 *   first_name
 *   last_name
 *   dob
 *   ssn
 *   guid
 * }
 *
 * query getCreditLoanBorrowers($loanGuid: ID!) {
 *   loan(guid: $loanGuid) {
 *     borrower {
 *       __typename
 *       ... CreditLoanBorrowerFragment
 *     }
 *     co_borrower {
 *       __typename
 *       ... CreditLoanBorrowerFragment
 *     }
 *   }
 * }
 */
data class GetCreditLoanBorrowersQuery(val loanGuid: String) : Query<GetCreditLoanBorrowersQuery.Data> {
  override fun rootField() = A3.rootOf("Query")

  data class Data(
    val loan: Loan?
  ) : Query.Data

  /**
   * Either person may be null, and Data.loan is itself null when the response holds no loan for
   * the guid.
   */
  data class Loan(
    val borrower: Borrower?,
    val co_borrower: Co_borrower?
  )

  data class Borrower(
    val __typename: String,
    val creditLoanBorrowerFragment: CreditLoanBorrowerFragment
  )

  data class Co_borrower(
    val __typename: String,
    val creditLoanBorrowerFragment: CreditLoanBorrowerFragment
  )

  override fun document() = DOCUMENT

  override fun name() = NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The adapter gets the whole query object; loanGuid is its only property and matches the
    // single $loanGuid variable in DOCUMENT.
    LoanGuidInputAdapter2.writeValue(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LoanDataAdapter2.obj()

  override fun id(): String = OPERATION_ID

  companion object {
    const val OPERATION_ID: String = "b1643dad1d20087a0fcf663562d509e9f0bb2bd505a349d6374c9b7b2cec9fb6"
    /**
     * Both selections spread the one CreditLoanBorrowerFragment, so its field list applies to
     * borrower and co_borrower alike.
     */
    val DOCUMENT: String = "query getCreditLoanBorrowers(\$loanGuid: ID!) { loan(guid: \$loanGuid) { borrower { __typename ...CreditLoanBorrowerFragment } co_borrower { __typename ...CreditLoanBorrowerFragment } } }  fragment CreditLoanBorrowerFragment on LoanBorrower { first_name last_name dob ssn guid }"
    const val NAME: String = "getCreditLoanBorrowers"
  }
}

/*
 * Describes one GraphQL query that fetches a loan by its guid with the loan number, purpose and
 * the first and last names of its borrower and co-borrower. The class holds the single variable,
 * hands variable writing and response parsing to adapter objects, and returns the query text kept
 * in the companion object. A parsed response is a Data tree: Data holds a nullable Loan, whose
 * borrower and co-borrower each wrap the same shared fragment type beside the GraphQL __typename.
 * Every class compares and hashes by value, so two queries built with the same loanGuid are equal.
 */
package app.graphql

import app.graphql.adapter.LoanAdapter5
import app.graphql.adapter.LoanGuidInputAdapter4
import app.loan.graphql.AUSLoanBorrowerFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class AusLoanBorrowersQuery(val loanGuid: String) : Query<AusLoanBorrowersQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  /**
   * Constant operation identifier, returned unchanged on every call.
   */
  override fun id(): String =
      "352c42aee4bc1fdc97e1a671082d5e2f7adbf66aa878c92acc5e611e93202251"

  /**
   * Matches the operation name declared in the query text, not the class name.
   */
  override fun name(): String = "getAUSLoanBorrowers"

  override fun document(): String = document

  /**
   * Writing the $loanGuid variable is delegated to LoanGuidInputAdapter4, which is given this
   * query instance to read it from.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit = LoanGuidInputAdapter4.toJson(writer,
      customScalarAdapters, this)

  /**
   * The response adapter is wrapped with the library's obj() helper, which has it read and write a
   * JSON object.
   */
  override fun adapter(): Adapter<Data> = LoanAdapter5.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AusLoanBorrowersQuery) return false

    if (loanGuid != other.loanGuid) return false

    return true
  }

  override fun hashCode(): Int = loanGuid.hashCode()

  override fun toString(): String = "GetAUSLoanBorrowersQuery(loanGuid=$loanGuid)"

  class Loan(
    val loanNumber: String?,
    val loanPurpose: String?,
    val borrower: Borrower?,
    val coBorrower: CoBorrower?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Loan) return false

      if (loanNumber != other.loanNumber) return false
      if (loanPurpose != other.loanPurpose) return false
      if (borrower != other.borrower) return false
      if (coBorrower != other.coBorrower) return false

      return true
    }

    /**
     * Each step multiplies the running result by 31 and adds the next field's hash, counting null
     * as 0; with only loanNumber set and hashing to h the result is 31*31*31*h, and with all four
     * fields null it is 0.
     */
    override fun hashCode(): Int {
      var result = loanNumber?.hashCode() ?: 0
      result = 31 * result + (loanPurpose?.hashCode() ?: 0)
      result = 31 * result + (borrower?.hashCode() ?: 0)
      result = 31 * result + (coBorrower?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "Loan(loan_number=$loanNumber, loan_purpose=$loanPurpose, borrower=$borrower, co_borrower=$coBorrower)"
  }

  /**
   * Borrower and CoBorrower share one shape because the query spreads the same
   * AUSLoanBorrowerFragment into both borrower and co_borrower; typename holds the __typename
   * value from the response.
   */
  class Borrower(
    val typename: String,
    val borrowerFragment: AUSLoanBorrowerFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Borrower) return false

      if (typename != other.typename) return false
      if (borrowerFragment != other.borrowerFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + borrowerFragment.hashCode()
      return result
    }

    override fun toString(): String =
        "Borrower(__typename=$typename, aUSLoanBorrowerFragment=$borrowerFragment)"
  }

  class CoBorrower(
    val typename: String,
    val coBorrowerFragment: AUSLoanBorrowerFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CoBorrower) return false

      if (typename != other.typename) return false
      if (coBorrowerFragment != other.coBorrowerFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + coBorrowerFragment.hashCode()
      return result
    }

    override fun toString(): String =
        "Co_borrower(__typename=$typename, aUSLoanBorrowerFragment=$coBorrowerFragment)"
  }

  class Data(val loan: Loan?) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (loan != other.loan) return false

      return true
    }

    override fun hashCode(): Int = loan?.hashCode() ?: 0

    override fun toString(): String = "Data(loan=$loan)"
  }

  companion object {
    /**
     * The query declares $loanGuid as ID!, which is why loanGuid is a non-null String; the
     * fragment definition follows the operation in the same string.
     */
    val document: String
      get() =
          "query getAUSLoanBorrowers(\$loanGuid: ID!) { loan(guid: \$loanGuid) { loan_number loan_purpose borrower { __typename ...AUSLoanBorrowerFragment } co_borrower { __typename ...AUSLoanBorrowerFragment } } }  fragment AUSLoanBorrowerFragment on LoanBorrower { first_name last_name }"
  }
}

/*
 * Defines the GraphQL query that fetches the borrower and optional co-borrower of one loan app by
 * its guid, for use with Apollo Kotlin. A caller builds the query with a guid. The client then
 * takes the operation text or id, writes the variables through serializeVariables and passes the
 * JSON response to the adapter. The adapter builds the nested Data, User_loan_app, Borrower and
 * Co_borrower objects. Equality of the query covers only the guid, while the result classes
 * compare by all their fields.
 */
package app.graphql

import app.graphql.adapter.LoanAppGuidInputAdapter2
import app.graphql.adapter.UserLoanAppResultAdapter
import app.loan.graphql.CreditLoanAppBorrowerFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 *
 * Gets the borrower and co-borrower of a loan app
 *
 */
public class GetCreditLoanAppBorrowersQuery(
  public val loanAppGuid: String,
) : Query<GetCreditLoanAppBorrowersQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  public override fun name(): String = OPERATION_NAME

  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  /**
   * Response parsing goes to the object adapter, and the Data tree it returns has to match the
   * selection in OPERATION_DOCUMENT. The classes below and the document text therefore change
   * together.
   */
  public override fun adapter(): Adapter<Data> = UserLoanAppResultAdapter.obj()

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
    // Writes the $loanAppGuid variable from this query; the document declares it ID!, so the
    // server requires a value for it.
    LoanAppGuidInputAdapter2.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Two queries are equal exactly when their guids match, so a new instance with the same guid is
   * interchangeable with an earlier one.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetCreditLoanAppBorrowersQuery) return false

    return loanAppGuid == other.loanAppGuid
  }

  public override fun hashCode(): Int = loanAppGuid.hashCode()

  public override fun toString(): String = "GetCreditLoanAppBorrowersQuery(loanAppGuid=$loanAppGuid)"

  /**
   * user_loan_app is nullable, so callers must handle a null result; inside it borrower is
   * required while co_borrower may be null.
   */
  public data class Data(
    public val user_loan_app: User_loan_app?,
  ) : Query.Data

  public data class User_loan_app(
    public val borrower: Borrower,
    public val co_borrower: Co_borrower?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is User_loan_app) return false

      return borrower == other.borrower && co_borrower == other.co_borrower
    }

    /**
     * Combines both hashes with multiplier 31 and uses 0 for a missing co-borrower; for example
     * borrower hash 2 with no co-borrower gives 2 * 31 + 0 = 62, and larger values wrap as Int
     * arithmetic.
     */
    public override fun hashCode(): Int = borrower.hashCode() * 31 + (co_borrower?.hashCode() ?: 0)

    public override fun toString(): String = "User_loan_app(borrower=$borrower, " +
        "co_borrower=$co_borrower)"
  }

  /**
   * Borrower and Co_borrower carry the same CreditLoanAppBorrowerFragment, which the document
   * defines as first_name, last_name, dob and ssn; __typename sits beside it because the selection
   * asks for it.
   */
  public data class Borrower(
    public val __typename: String,
    public val creditLoanAppBorrowerFragment: CreditLoanAppBorrowerFragment,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Borrower) return false

      return __typename == other.__typename &&
          creditLoanAppBorrowerFragment == other.creditLoanAppBorrowerFragment
    }

    public override fun hashCode(): Int = __typename.hashCode() * 31 +
        creditLoanAppBorrowerFragment.hashCode()

    public override fun toString(): String = "Borrower(__typename=$__typename, " +
        "creditLoanAppBorrowerFragment=$creditLoanAppBorrowerFragment)"
  }

  public data class Co_borrower(
    public val __typename: String,
    public val creditLoanAppBorrowerFragment: CreditLoanAppBorrowerFragment,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Co_borrower) return false

      return __typename == other.__typename &&
          creditLoanAppBorrowerFragment == other.creditLoanAppBorrowerFragment
    }

    public override fun hashCode(): Int = __typename.hashCode() * 31 +
        creditLoanAppBorrowerFragment.hashCode()

    public override fun toString(): String = "Co_borrower(__typename=$__typename, " +
        "creditLoanAppBorrowerFragment=$creditLoanAppBorrowerFragment)"
  }

  public companion object {
    public const val OPERATION_ID: String =
        "8316f4ff4cea07353b780b4d9b28bd5fd2e51aea667470c468eb056e652cab64"

    /**
     * The fragment definition follows the query in the same string, so this text alone lets the
     * server resolve each ...CreditLoanAppBorrowerFragment spread.
     */
    public const val OPERATION_DOCUMENT: String =
        "query getCreditLoanAppBorrowers(\$loanAppGuid: ID!) { user_loan_app(guid: \$loanAppGuid) { borrower { __typename ...CreditLoanAppBorrowerFragment } co_borrower { __typename ...CreditLoanAppBorrowerFragment } } }  fragment CreditLoanAppBorrowerFragment on UserLoanAppBorrower { first_name last_name dob ssn }"

    private val OPERATION_NAME: String = "getCreditLoanAppBorrowers"
  }
}

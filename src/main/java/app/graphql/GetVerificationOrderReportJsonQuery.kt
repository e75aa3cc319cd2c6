/*
 * Describes a query that fetches the newest verification order with a ready or refreshed report
 * for one owner. The same ownerGuid is looked up either as a loan or as a user loan application.
 * The two Boolean flags drive @include directives, so the caller picks which branch the server
 * resolves, and a branch left out leaves its nullable field in Data unfilled. Each branch wraps
 * its orders in its own class, VerificationOrderEntry for loans and VerificationOrder for loan
 * applications, and both classes carry the shared voaFields fragment as a VoaFields value.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.adapter.LoanAppFlagsInputAdapter
import app.graphql.adapter.LoanAppsAdapter
import app.loan.graphql.VoaFields

class GetVerificationOrderReportJsonQuery(
  val isLoanApp: Boolean,
  val isLoan: Boolean,
  val ownerGuid: String
) : Query<GetVerificationOrderReportJsonQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The adapter reads isLoanApp, isLoan and ownerGuid from this object, and all three are
    // declared non-null in the document.
    LoanAppFlagsInputAdapter.toJson(writer, customScalarAdapters,
        this)
  }

  override fun adapter(): Adapter<Data> = LoanAppsAdapter.obj()

  override fun document(): String = QueryDocument.getDocument()

  override fun id(): String =
      "a3e2311cd3a7fa678eeeecb5ff95d370028d4e16d3781a2e2de57b4ed4fdd7e3"

  override fun name(): String = "getVerificationOrderReportJson"

  // GraphQL document sent for this query.
  companion object QueryDocument {
    /**
     * Both branches ask for limit 1, ordered by created_at DESC and filtered with
     * with_report_ready_or_refreshed, so each list should hold at most the single newest matching
     * order. __typename is selected next to ...voaFields, and the fragment brings in the account
     * report with per-account balances and transactions, plus the report timestamps and flags.
     */
    fun getDocument(): String = "query getVerificationOrderReportJson(\$isLoanApp: Boolean!, \$isLoan: Boolean!, \$ownerGuid: ID!) { loan(guid: \$ownerGuid) @include(if: \$isLoan) { id guid verification_orders(limit: 1, order: \"created_at DESC\", status_filters: { with_report_ready_or_refreshed: true } ) { __typename ...voaFields } } user_loan_app(guid: \$ownerGuid) @include(if: \$isLoanApp) { id guid verification_orders(limit: 1, order: \"created_at DESC\", status_filters: { with_report_ready_or_refreshed: true } ) { __typename ...voaFields } } }  fragment voaFields on VerificationOrder { id guid allow_refresh report_is_refreshable account_report { accounts { account_error available_balance balance id institution name nsf_count number owner sixty_day_average_balance transactions { amount date description } type } errors status voa_type } report_refreshed_at report_ready_at report_ready report_approved voa_type }"
  }

  override fun toString(): String =
      "GetVerificationOrderReportJsonQuery(isLoanApp=$isLoanApp, isLoan=$isLoan, ownerGuid=$ownerGuid)"

  /**
   * Example: isLoanApp=true (1231) and isLoan=false (1237) give 31*1231+1237 = 39398, then
   * 31*39398 = 1221338, plus the hash of ownerGuid.
   */
  override fun hashCode(): Int {
    var result = isLoanApp.hashCode()
    result = 31 * result + isLoan.hashCode()
    result = 31 * result + ownerGuid.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetVerificationOrderReportJsonQuery) return false
    if (isLoanApp != other.isLoanApp) return false
    if (isLoan != other.isLoan) return false
    if (ownerGuid != other.ownerGuid) return false
    return true
  }

  /**
   * With isLoan=true and isLoanApp=false only loan can be filled; with both flags false neither
   * can.
   */
  class Data(
    val loan: Loan?,
    val userLoanApp: UserLoanApp?
  ) : Query.Data {
    override fun toString(): String = "Data(loan=$loan, user_loan_app=$userLoanApp)"

    override fun hashCode(): Int {
      var result = loan?.hashCode() ?: 0
      // The parentheses make ?: apply to the hash alone, so a null userLoanApp adds 0.
      result = 31 * result + (userLoanApp?.hashCode() ?: 0)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (loan != other.loan) return false
      if (userLoanApp != other.userLoanApp) return false
      return true
    }
  }

  /**
   * verificationOrders may be null as a whole or hold null entries; list equality below compares
   * the entries in order.
   */
  class Loan(
    val id: String,
    val guid: String,
    val verificationOrders: List<VerificationOrderEntry?>?
  ) {
    override fun toString(): String = "Loan(id=$id, guid=$guid, verification_orders=$verificationOrders)"

    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + guid.hashCode()
      result = 31 * result + (verificationOrders?.hashCode() ?: 0)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Loan) return false
      if (id != other.id) return false
      if (guid != other.guid) return false
      if (verificationOrders != other.verificationOrders) return false
      return true
    }
  }

  /**
   * Same shape as Loan, but a Loan and a UserLoanApp never compare equal because equals checks the
   * exact class.
   */
  class UserLoanApp(
    val id: String,
    val guid: String,
    val verificationOrders: List<VerificationOrder?>?
  ) {
    override fun toString(): String = "User_loan_app(id=$id, guid=$guid, verification_orders=$verificationOrders)"

    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + guid.hashCode()
      result = 31 * result + (verificationOrders?.hashCode() ?: 0)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UserLoanApp) return false
      if (id != other.id) return false
      if (guid != other.guid) return false
      if (verificationOrders != other.verificationOrders) return false
      return true
    }
  }

  /**
   * Holds the fragment fields inside voaFields rather than copying them onto this class, so both
   * branches share the VoaFields model from app.loan.graphql.
   */
  class VerificationOrder(
    val __typename: String,
    val voaFields: VoaFields
  ) {
    override fun toString(): String = "Verification_order(__typename=${__typename}, voaFields=$voaFields)"

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + voaFields.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is VerificationOrder) return false
      if (__typename != other.__typename) return false
      if (voaFields != other.voaFields) return false
      return true
    }
  }

  /**
   * A separate class for the loan branch with the same fields as VerificationOrder; its toString
   * prints Verification_order1, and it never equals a VerificationOrder.
   */
  class VerificationOrderEntry(
    val __typename: String,
    val voaFields: VoaFields
  ) {
    override fun toString(): String = "Verification_order1(__typename=${__typename}, voaFields=$voaFields)"

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + voaFields.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is VerificationOrderEntry) return false
      if (__typename != other.__typename) return false
      if (voaFields != other.voaFields) return false
      return true
    }
  }
}

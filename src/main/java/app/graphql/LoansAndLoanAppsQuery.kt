/*
 * Describes the fetch of a user's active loans and unlinked loan applications. The display flag is
 * the only variable, and serializeVariables hands it to DisplayInputAdapter. adapter() supplies
 * UserAdapter2, which reads the reply into LoansAndLoanAppsData. That holds a User, which holds an
 * AppUser, whose two lists hold Loan and LoanApp entries. Each entry pairs the reported typename
 * with its fragment. The user, the appUser and both lists may each be null, so readers have to
 * check every level on the way down.
 */
package app.graphql

import app.graphql.adapter.DisplayInputAdapter
import app.graphql.adapter.UserAdapter2
import app.loan.graphql.LoanAppFragment
import app.loan.graphql.LoanFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import A3.D_2
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * display is the only field, so equals and hashCode come down to comparing and hashing it.
 */
class LoansAndLoanAppsQuery(val display: D_2<Boolean>) :
    Query<LoansAndLoanAppsQuery.LoansAndLoanAppsData> {
  override fun rootField() = A3.rootOf("Query")
  override fun document(): String = text()

  /**
   * Returns a constant that does not vary with display.
   */
  override fun id(): String =
      "b4f154041d107bfda5ac1ee8d249566ac425dbed6682599d2dfeeb705a83c173"

  override fun name(): String = "loansAndLoanApps"

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // DisplayInputAdapter receives this query itself and does all the variable writing.
    DisplayInputAdapter.writeValue(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<LoansAndLoanAppsData> =
      UserAdapter2.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoansAndLoanAppsQuery) return false

    if (display != other.display) return false

    return true
  }

  override fun hashCode(): Int = display.hashCode()

  override fun toString(): String = "LoansAndLoanAppsQuery(display=$display)"

  companion object {
    /**
     * The loans filter always sets active: true and passes $display through; $display defaults to
     * null when it is not sent. loanApps is an alias for unlinked_user_loan_apps, sorted by
     * created_at ascending, and AppUser's field takes that alias as its name.
     */
    fun text(): String =
        "query loansAndLoanApps(\$display: Boolean = null ) { user { app_user { loans(filters: { active: true display: \$display } ) { __typename ...LoanFragment } loanApps: unlinked_user_loan_apps(order: \"created_at ASC\") { __typename ...LoanAppFragment } } } }  fragment LoanFragment on Loan { id created_at loan_app_guid loan_guid loan_number loan_amount has_disclosure_packages disclosure_alert_count loan_property { street } }  fragment LoanAppFragment on UserLoanApp { id guid created_at_index created_at embedded_url submitted }"
  }

  /**
   * user is nullable, so a reply without it gives LoansAndLoanAppsData(null).
   */
  data class LoansAndLoanAppsData(val user: User?) : Query.Data {
    override fun toString(): String = "Data(user=$user)"
  }

  /**
   * A Loan equals another only when both the typename and the LoanFragment match, and both feed
   * the hash.
   */
  class Loan(val typename: String, val loanFragment: LoanFragment) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Loan) return false

      if (typename != other.typename) return false
      if (loanFragment != other.loanFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + loanFragment.hashCode()
      return result
    }

    override fun toString(): String = "Loan(__typename=$typename, loanFragment=$loanFragment)"
  }

  /**
   * Built the same way as Loan, but it wraps a LoanAppFragment for an unlinked application.
   */
  class LoanApp(val typename: String, val loanAppFragment: LoanAppFragment) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LoanApp) return false

      if (typename != other.typename) return false
      if (loanAppFragment != other.loanAppFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + loanAppFragment.hashCode()
      return result
    }

    override fun toString(): String =
        "LoanApp(__typename=$typename, loanAppFragment=$loanAppFragment)"
  }

  /**
   * The two lists may be null independently, and a null list adds 0 to the hash. AppUser(null,
   * null) hashes to 31 * 0 + 0 = 0, while AppUser(emptyList(), emptyList()) hashes to 31 * 1 + 1 =
   * 32 and is not equal to it.
   */
  class AppUser(val loans: List<Loan>?, val loanApps: List<LoanApp>?) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AppUser) return false

      if (loans != other.loans) return false
      if (loanApps != other.loanApps) return false

      return true
    }

    override fun hashCode(): Int {
      var result = loans?.hashCode() ?: 0
      result = 31 * result + (loanApps?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "App_user(loans=$loans, loanApps=$loanApps)"
  }

  class User(val appUser: AppUser?) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is User) return false

      if (appUser != other.appUser) return false

      return true
    }

    /**
     * A null appUser hashes to 0, so all Users without one are equal.
     */
    override fun hashCode(): Int = appUser?.hashCode() ?: 0

    override fun toString(): String = "User(app_user=$appUser)"
  }
}

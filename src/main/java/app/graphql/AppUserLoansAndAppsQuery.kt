/*
 * Describes one GraphQL query that takes a user guid and fetches that user's loans, filtered to
 * active and displayed ones, plus the unlinked user loan apps sorted by created_at ascending. The
 * runtime takes the query text from document() and writes appUserGuid through serializeVariables.
 * It reads the reply through adapter() into Data, App_user, Loan and LoanApp. Each list item keeps
 * its __typename next to the object filled from its fragment.
 */
package app.graphql

import app.graphql.adapter.AppUserAdapter
import app.graphql.adapter.AppUserGuidInputAdapter
import app.loan.graphql.LoanAppFragment
import app.loan.graphql.LoanFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class AppUserLoansAndAppsQuery(
  val appUserGuid: String,
) : Query<AppUserLoansAndAppsQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  override fun name(): String = "appUserLoansAndApps"

  override fun id(): String =
      "48ed4d0003fd8a23d69cce9aeca60a1408781d5989f4169593f6edefd87d5a6f"

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = AppUserAdapter.obj()

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
    AppUserGuidInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val app_user: App_user?,
  ) : Query.Data

  /**
   * Both lists and their items are nullable, so a missing user, a null list and a null entry stay
   * distinct. loanApps matches the alias the document gives to unlinked_user_loan_apps.
   */
  data class App_user(
    val loans: List<Loan?>?,
    val loanApps: List<LoanApp?>?,
  )

  data class Loan(
    val __typename: String,
    val loanFragment: LoanFragment,
  )

  data class LoanApp(
    val __typename: String,
    val loanAppFragment: LoanAppFragment,
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query appUserLoansAndApps(\$appUserGuid: ID!) { app_user(guid: \$appUserGuid) { loans(filters: { active: true display: true } ) { __typename ...LoanFragment } loanApps: unlinked_user_loan_apps(order: \"created_at ASC\") { __typename ...LoanAppFragment } } }  fragment LoanFragment on Loan { id created_at loan_app_guid loan_guid loan_number loan_amount has_disclosure_packages disclosure_alert_count loan_property { street } }  fragment LoanAppFragment on UserLoanApp { id guid created_at_index created_at embedded_url submitted }"
  }
}

/*
 * Describes the getLoanAppSylaVio query, which sends one loan application guid and fetches that
 * user_loan_app with every field of the LoanAppSylaVio fragment. Variables are written by
 * LoanAppGuidInputAdapter5. The reply is parsed by UserLoanAppAdapter5 into Data, whose
 * user_loan_app holds __typename alongside the fragment data.
 */
package app.graphql

import app.graphql.adapter.LoanAppGuidInputAdapter5
import app.graphql.adapter.UserLoanAppAdapter5
import app.loan.graphql.LoanAppSylaVio
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * loanAppGuid is a plain String with no Optional wrapper because the document declares
 * $loanAppGuid: ID!, so a value must always be sent.
 */
data class GetLoanAppSylaVioQuery(
  val loanAppGuid: String,
) : Query<GetLoanAppSylaVioQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The adapter must write the variable under the name loanAppGuid to match $loanAppGuid in the
    // document.
    LoanAppGuidInputAdapter5.write(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UserLoanAppAdapter5.obj()

  companion object {
    // The id is paired with OPERATION_DOCUMENT, so changing the document without this id leaves
    // the two out of step.
    const val OPERATION_ID: String = "50d100b55cd9861eee01c35e840f159357704763740ab10bd777f3641f056e5c"

    // The snake_case names are the server's field names and are used as they stand. Every field of
    // the LoanAppSylaVio fragment is fetched in this single round trip.
    val OPERATION_DOCUMENT: String
      get() = "query getLoanAppSylaVio(\$loanAppGuid: ID!) { user_loan_app(guid: \$loanAppGuid) { __typename ...LoanAppSylaVio } }  fragment LoanAppSylaVio on UserLoanApp { id guid borrower_name allow_credit_order allow_prequal allow_pre_approval allow_voa_order allow_return has_voa_order pending_voa_orders needing_report_approval_voa_orders submitted_at phases_complete total_phases app_user { id guid name } borrower { full_name } prequal_sent_date preapp_sent_date status_message status { started rejected submitted } user_loan_app_logs { id label created_at } }"

    const val OPERATION_NAME: String = "getLoanAppSylaVio"
  }

  /**
   * user_loan_app is nullable, so a guid with no matching application yields null rather than a
   * parse failure.
   */
  data class Data(
    val user_loan_app: User_loan_app?,
  ) : Query.Data

  data class User_loan_app(
    val __typename: String,
    val loanAppSylaVio: LoanAppSylaVio,
  )
}

/*
 * Defines the Apollo query that fetches one app user by guid, along with the loan data selected
 * through LoanAppUserFragment. Apollo calls serializeVariables to write the request variables and
 * sends the text from document(). It then parses the response with the adapter from adapter() into
 * Data, whose nested App_user carries the fragment fields.
 */
package app.graphql

import app.graphql.adapter.AppUserAdapter2
import app.graphql.adapter.AppUserGuidInputAdapter2
import app.loan.graphql.LoanAppUserFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class AppUserQuery(
    val appUserGuid: String,
) : Query<AppUserQuery.Data> {
    override fun rootField() = A3.rootOf("Query")
    override fun adapter(): Adapter<Data> = AppUserAdapter2.obj()

    override fun document(): String =
        OPERATION_DOCUMENT

    override fun name(): String =
        "AppUser"

    /**
     * Fixed identifier for this operation. Apollo can send it in place of the full text when
     * persisted queries are used, so it is tied to the exact OPERATION_DOCUMENT text.
     */
    override fun id(): String =
        "a2465ce747b6bf2e48e6e54e1318efd35f932df1bccf4c2384326a6b2934b8e6"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // Hands the whole query object to the input adapter. The document declares a single
        // non-null variable, $appUserGuid of type ID!.
        AppUserGuidInputAdapter2.toJson(writer, customScalarAdapters, value = this)
    }

    /**
     * app_user is nullable, so callers must handle it being null.
     */
    data class Data(
        val app_user: App_user?,
    ) : Query.Data

    data class App_user(
        val __typename: String,
        val loanAppUserFragment: LoanAppUserFragment,
    )

    companion object {
        /**
         * The getter returns this literal on each access. \$ keeps Kotlin from treating the
         * variables as string templates. LoanMilestoneFragment and LoanPropertyFragment appear
         * here because LoanAppUserFragment spreads them, and GraphQL requires every spread
         * fragment to be defined in the document.
         */
        val OPERATION_DOCUMENT: String
            get() = "query AppUser(\$appUserGuid: ID!) { app_user(guid: \$appUserGuid) { __typename ...LoanAppUserFragment } }  fragment LoanMilestoneFragment on LoanMilestone { completed isCurrentMilestone notes status status_time loan_milestone_definition { step name description client_msg partner_msg originator_msg } }  fragment LoanPropertyFragment on LoanProperty { street city state zip }  fragment LoanAppUserFragment on AppUser { id guid first_name last_name unformatted_phone allow_loan_app_access last_activity_at default_loan_guid user_loan_apps { guid loan_id submitted submitted_at created_at created_at_index updated_at total_phases phases_complete } servicer_profile { guid } loans { guid created_at updated_at loan_milestones { __typename ...LoanMilestoneFragment } loan_property { __typename ...LoanPropertyFragment } loan_amount active loan_number } loan_borrower { id home_phone cell_phone work_phone } partner { id guid } user { email } }"
    }
}

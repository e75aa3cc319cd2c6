/*
 * Describes one GraphQL query that fetches a page of app users together with their loans, loan
 * applications, servicer profile, borrower phone numbers, partner and email. Apollo's runtime
 * reads the request text, id and name from the companion constants and writes the constructor's
 * variables through PageFilterInputAdapter2. It then parses the response with AppUsersAdapter2
 * into the nested data classes, whose shapes mirror the selection set.
 */
package app.graphql

import app.graphql.adapter.AppUsersAdapter2
import app.graphql.adapter.PageFilterInputAdapter2
import app.loan.graphql.LoanMilestoneFragment
import app.loan.graphql.LoanPropertyFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date

/**
 * first and after are plain values because the document declares them Int! and String!. The others
 * are Optional, so an Absent variable can be left out of the request while Present(null) is still
 * sent as an explicit null.
 */
data class AppUsersQuery(
        val first: Int,
        val after: String,
        val search: Optional<String?>,
        val order: Optional<String?>,
        val search_fields: Optional<List<String>?>,
        val servicerProfileGuid: Optional<String?>
) : Query<AppUsersQuery.Data> {
    override fun rootField() = A3.rootOf("Query")
    override fun document(): String = OPERATION_DOCUMENT

    override fun id(): String = OPERATION_ID

    /**
     * Response JSON is parsed by AppUsersAdapter2 wrapped with obj(), and the result is the Data
     * class below.
     */
    override fun adapter(): Adapter<Data> = AppUsersAdapter2.obj()

    override fun name(): String = OPERATION_NAME

    /**
     * The whole query object is handed to PageFilterInputAdapter2, so renaming or retyping a
     * constructor property also means changing that adapter.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        PageFilterInputAdapter2.toJson(writer, customScalarAdapters, this)
    }

    /**
     * app_users is nullable, so a null field in the response gives a Data whose app_users is null.
     */
    data class Data(
            val app_users: App_users?
    ) : Query.Data

    data class App_users(
            val pageInfo: PageInfo,
            val filteredTotal: Int,
            val nodes: List<Node?>?
    )

    data class PageInfo(
            val hasNextPage: Boolean,
            val startCursor: String?,
            val endCursor: String?,
            val hasPreviousPage: Boolean
    )

    /**
     * Most fields are nullable, and the list fields may themselves be null or hold null elements,
     * so callers must check both levels.
     */
    data class Node(
            val id: String,
            val guid: String,
            val first_name: String?,
            val last_name: String?,
            val unformatted_phone: String?,
            val allow_loan_app_access: Boolean?,
            val last_activity_at: Date?,
            val default_loan_guid: String?,
            val loans: List<Loan?>?,
            val user_loan_apps: List<User_loan_app?>?,
            val servicer_profile: Servicer_profile?,
            val loan_borrower: Loan_borrower?,
            val partner: Partner?,
            val user: User?
    )

    /**
     * The document passes servicerProfileGuid to this nested loans field rather than to app_users,
     * so it narrows each user's loans, not which users are returned.
     */
    data class Loan(
            val guid: String,
            val remote_id: String?,
            val loan_amount: Double?,
            val created_at: Date,
            val updated_at: Date,
            val active: Boolean?,
            val loan_number: String?,
            val loan_property: Loan_property?,
            val loan_milestones: List<Loan_milestone>
    )

    /**
     * Each of these two classes pairs __typename with the parsed fragment object; the fragment's
     * fields are defined at the end of OPERATION_DOCUMENT.
     */
    data class Loan_property(
            val __typename: String,
            val loanPropertyFragment: LoanPropertyFragment
    )

    data class Loan_milestone(
            val __typename: String,
            val loanMilestoneFragment: LoanMilestoneFragment
    )

    data class User_loan_app(
            val guid: String,
            val loan_id: String?,
            val submitted: Boolean?,
            val submitted_at: Date?,
            val created_at: Date?,
            val created_at_index: Int?,
            val updated_at: Date?,
            val total_phases: Int,
            val phases_complete: Int
    )

    data class Servicer_profile(
            val guid: String
    )

    data class Loan_borrower(
            val home_phone: String?,
            val cell_phone: String?,
            val work_phone: String?
    )

    data class Partner(
            val id: String,
            val guid: String
    )

    data class User(
            val email: String?
    )

    companion object {
        const val OPERATION_ID: String = "c85c2fc970ad57b471e8aa1eb505291a93677b5af26a5895add5772ab5533de4"

        // This text declares six variables that match the constructor's properties. The two
        // fragment definitions are appended after the operation, and dollar signs are escaped so
        // Kotlin does not treat them as string templates.
        val OPERATION_DOCUMENT: String = "query appUsers(\$first: Int!, \$after: String!, \$search: String, \$order: String, \$search_fields: [String!], \$servicerProfileGuid: ID) { app_users(first: \$first, after: \$after, search: \$search, order: \$order, search_fields: \$search_fields) { pageInfo { hasNextPage startCursor endCursor hasPreviousPage } filteredTotal nodes { id guid first_name last_name unformatted_phone allow_loan_app_access last_activity_at default_loan_guid loans(servicer_profile_guid: \$servicerProfileGuid) { guid remote_id loan_amount created_at updated_at active loan_number loan_property { __typename ...LoanPropertyFragment } loan_milestones { __typename ...LoanMilestoneFragment } } user_loan_apps { guid loan_id submitted submitted_at created_at created_at_index updated_at total_phases phases_complete } servicer_profile { guid } loan_borrower { home_phone cell_phone work_phone } partner { id guid } user { email } } } }  fragment LoanPropertyFragment on LoanProperty { street city state zip }  fragment LoanMilestoneFragment on LoanMilestone { completed isCurrentMilestone notes status status_time loan_milestone_definition { step name description client_msg partner_msg originator_msg } }"

        const val OPERATION_NAME: String = "appUsers"
    }
}

/*
 * Defines a GraphQL query that fetches a servicer profile's counts of resolved and unresolved loan
 * tasks, plus one page of unresolved tasks for one event, and the nested classes the response is
 * read into. a() writes the three constructor values as variables. c() and queryText() both return
 * the private document. b() gives the adapter that builds Data. Each request asks for at most 15
 * tasks, newest first by created_at, starting after the given cursor.
 */
package app.graphql

import A3.G_2
import A3.b_2
import A3.d
import A3.o_2
import E3.g_2
import app.graphql.adapter.ServicerEventInputAdapter
import app.graphql.adapter.ServicerProfileWrapperAdapter2
import app.loan.graphql.CompleteActivityDetails

/**
 * The query declares all three variables as non-null (ID!, ID!, String!): servicerGuid selects the
 * profile and eventId filters its loan tasks.
 */
data class ActivityFeedUnfinishedAggregatedLoanTasksQuery(
    val servicerGuid: String,
    val eventId: String,
    val after: String
) : G_2<ActivityFeedUnfinishedAggregatedLoanTasksQuery.Data> {
    // Operation document.
    override fun c(): String = document

    /**
     * Must stay equal to the operation name inside document.
     */
    override fun name(): String = "activityFeedUnfinishedAggregatedLoanTasks"

    override fun id(): String = "9dc90ddd479b526fc433a89f819d6db1c94ba584e1d083460ef9b47a77fa69b1"

    // Writes the operation variables.
    override fun a(
        writer: g_2,
        customScalarAdapters: o_2
    ) = ServicerEventInputAdapter.toJson(
        writer,
        customScalarAdapters,
        this
    )

    // Adapter that reads the response into Data.
    override fun b(): b_2<Data> =
        ServicerProfileWrapperAdapter2.d()

    /**
     * servicer_profile is nullable, so callers have to handle a response that carries no profile.
     */
    data class Data(
        val servicer_profile: Servicer_profile?
    ) : G_2.a_2

    /**
     * unresolved_loan_tasks is an alias for loan_tasks with unresolved_filter: true, so the counts
     * and the task page arrive in one response; the icons arrive untyped as List<Any?>.
     */
    data class Servicer_profile(
        val unresolved_loan_tasks_count: Int?,
        val unresolved_loan_tasks_icons: List<Any?>?,
        val resolved_loan_tasks_count: Int?,
        val unresolved_loan_tasks: Unresolved_loan_tasks?
    )

    data class Unresolved_loan_tasks(
        val pageInfo: PageInfo,
        val edges: List<Edge>?
    )

    /**
     * To load the next page while hasNextPage is true, pass endCursor back as after.
     */
    data class PageInfo(
        val endCursor: String?,
        val hasNextPage: Boolean,
        val startCursor: String?
    )

    data class Edge(
        val cursor: String,
        val loan_task: Loan_task?
    )

    /**
     * CompleteActivityDetails targets ActivityInterface; guid and the created, viewed and
     * completed timestamps are only selected through its LoanTask inline spread.
     */
    data class Loan_task(
        val __typename: String,
        val completeActivityDetails: CompleteActivityDetails
    )

    companion object {
        fun queryText() = document
        /**
         * Holds the query followed by the fragment it spreads; fields added here also need
         * matching Data classes and adapter code.
         */
        private const val document: String =
            "query activityFeedUnfinishedAggregatedLoanTasks(${'$'}servicerGuid: ID!, ${'$'}eventId: ID!, ${'$'}after: String!) { servicer_profile(guid: ${'$'}servicerGuid) { unresolved_loan_tasks_count unresolved_loan_tasks_icons resolved_loan_tasks_count unresolved_loan_tasks: loan_tasks(unresolved_filter: true, order: \"created_at DESC\", event_id: ${'$'}eventId, first: 15, after: ${'$'}after) { pageInfo { endCursor hasNextPage startCursor } edges { cursor loan_task: node { __typename ...CompleteActivityDetails } } } } }  fragment CompleteActivityDetails on ActivityInterface { __typename eventId eventName verb activityActor { class_name guid } activityObject { class_name guid } title subtitle actions { action action_name text icon argument { __typename className ... on UserLoanApp { guid } ... on Loan { guid } ... on RemoteLoan { guid } ... on ActionArgumentText { text } ... on LoanDoc { id status name guid title notes image_url borrower_completed_at can_view } ... on AppUser { id guid unformatted_phone allow_loan_app_access servicer_profile { guid } partner { id guid } user { email full_name } } ... on VerificationOrder { guid } ... on DisclosureAssignment { guid disclosure_package { loan_guid loan_type } } ... on Appraisal { guid appraisal_histories(first: 10, after: \"\") { pageInfo { hasNextPage endCursor } edges { node { appraisal_history_guid servicer_read event_ts status status_description viewable image_url } } } } ... on CreditReport { guid } } } icon ... on LoanTask { guid created_at viewed_at completed_at } }"
    }
}

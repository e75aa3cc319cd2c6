/*
 * Requests one page of up to 15 resolved loan tasks for a servicer, newest completion first, and
 * models the response. The servicerGuid and after properties fill the query's $servicerGuid and
 * $after; a() writes them through ServicerInputAdapter, b() returns
 * ServicerProfileWrapperAdapter's d() for Data, and c() returns the query text. Data nests
 * servicer_profile, then resolved_loan_tasks with its PageInfo and a list of Edge entries, each
 * wrapping a Loan_task.
 */
package app.graphql

import A3.G_2
import A3.b_2
import A3.d
import A3.o_2
import E3.g_2
import app.graphql.adapter.ServicerInputAdapter
import app.graphql.adapter.ServicerProfileWrapperAdapter
import app.loan.graphql.CompleteActivityDetails

data class ActivityFeedPagedResolvedLoanTasksQuery(
    val servicerGuid: String,
    val after: String,
) : G_2<ActivityFeedPagedResolvedLoanTasksQuery.Data> {

    override fun a(writer: g_2, customScalarAdapters: o_2) {
        ServicerInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun b(): b_2<Data> = ServicerProfileWrapperAdapter.d()

    override fun c(): String = getQueryText

    override fun id(): String = "b2f9d8930a54e419010ceed130de307a8ab1256e76dc055cd1b795f97ae3f85e"

    override fun name(): String = "activityFeedPagedResolvedLoanTasks"

    data class Data(
        val servicer_profile: Servicer_profile?
    ) : G_2.a_2

    data class Servicer_profile(
        val resolved_loan_tasks_count: Int?,
        val resolved_loan_tasks: Resolved_loan_tasks?
    )

    data class Resolved_loan_tasks(
        val pageInfo: PageInfo,
        val edges: List<Edge?>?
    )

    data class PageInfo(
        val endCursor: String?,
        val hasNextPage: Boolean,
        val startCursor: String?
    )

    data class Edge(
        val cursor: String,
        val loan_task: Loan_task?
    )

    data class Loan_task(
        val __typename: String,
        val completeActivityDetails: CompleteActivityDetails
    )

    companion object {
        /**
         * The text aliases loan_tasks to resolved_loan_tasks and node to loan_task, so the JSON
         * keys match the property names above; the fragment's appraisal_histories uses its own
         * fixed paging arguments.
         */
        val getQueryText: String
            get() = "query activityFeedPagedResolvedLoanTasks(\$servicerGuid: ID!, \$after: String!) { servicer_profile(guid: \$servicerGuid) { resolved_loan_tasks_count resolved_loan_tasks: loan_tasks(resolved_filter: true, order: \"completed_at DESC\", first: 15, after: \$after) { pageInfo { endCursor hasNextPage startCursor } edges { cursor loan_task: node { __typename ...CompleteActivityDetails } } } } }  fragment CompleteActivityDetails on ActivityInterface { __typename eventId eventName verb activityActor { class_name guid } activityObject { class_name guid } title subtitle actions { action action_name text icon argument { __typename className ... on UserLoanApp { guid } ... on Loan { guid } ... on RemoteLoan { guid } ... on ActionArgumentText { text } ... on LoanDoc { id status name guid title notes image_url borrower_completed_at can_view } ... on AppUser { id guid unformatted_phone allow_loan_app_access servicer_profile { guid } partner { id guid } user { email full_name } } ... on VerificationOrder { guid } ... on DisclosureAssignment { guid disclosure_package { loan_guid loan_type } } ... on Appraisal { guid appraisal_histories(first: 10, after: \"\") { pageInfo { hasNextPage endCursor } edges { node { appraisal_history_guid servicer_read event_ts status status_description viewable image_url } } } } ... on CreditReport { guid } } } icon ... on LoanTask { guid created_at viewed_at completed_at } }"
    }
}

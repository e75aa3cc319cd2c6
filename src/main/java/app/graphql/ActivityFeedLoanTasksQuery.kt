/*
 * Fetches a servicer profile's loan task activity in one GraphQL query: counts of unresolved and
 * resolved tasks, the unresolved tasks as aggregate groups, and one page of resolved tasks with
 * the newest completion first. The variables servicerGuid and after are written by
 * ServicerCursorInputAdapter. The response is read by ServicerProfileAdapter6 into the nested data
 * classes below, whose field names follow the document's aliases. Each resolved page returns
 * pageInfo, so its endCursor can be sent back as after to read the next page.
 */
package app.graphql

import app.graphql.adapter.ServicerCursorInputAdapter
import app.graphql.adapter.ServicerProfileAdapter6
import app.loan.graphql.CompleteActivityDetails

data class ActivityFeedLoanTasksQuery(
  val servicerGuid: String,
  val after: String
) : A3.G_2<ActivityFeedLoanTasksQuery.Data> {
  override fun id(): String = "4d652ad2a23338945d3e89d4a713b9f4edb5418eeca6fd491ce800914f3cc86c"

  override fun name(): String = "activityFeedLoanTasks"

  // Operation document
  override fun c(): String = OPERATION_DOCUMENT

  // Response adapter
  override fun b(): A3.b_2<Data> = A3.d_2.d(ServicerProfileAdapter6, false)

  // Writes the operation variables
  override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2) {
    // Passes the whole query object so the adapter can write both servicerGuid and after; after is
    // declared String! in the document, so even the first page must send a value.
    ServicerCursorInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val servicer_profile: Servicer_profile?
  ) : A3.G_2.a_2

  /**
   * Every field is nullable; unresolved_loan_tasks is an alias of
   * aggregate_loan_tasks(unresolved_filter: true) and resolved_loan_tasks of
   * loan_tasks(resolved_filter: true, ...).
   */
  data class Servicer_profile(
    val unresolved_loan_tasks_count: Int?,
    val resolved_loan_tasks_count: Int?,
    val unresolved_loan_tasks: List<Unresolved_loan_task>?,
    val resolved_loan_tasks: Resolved_loan_tasks?
  )

  /**
   * One aggregate group of unresolved tasks, with the tasks themselves under
   * loan_tasks.edges[].node.
   */
  data class Unresolved_loan_task(
    val total_tasks_count: Int?,
    val title: String?,
    val subtitle: String?,
    val icon: String?,
    val event_id: String,
    val event_name: String,
    val should_aggregate: Boolean,
    val loan_tasks: Loan_tasks?
  )

  /**
   * Holds at most 15 resolved tasks ordered by completed_at descending, starting after the cursor
   * passed as after.
   */
  data class Resolved_loan_tasks(
    val pageInfo: PageInfo,
    val edges: List<Edge1>?
  )

  /**
   * Edge type for the resolved page; loan_task is the aliased node, and cursor marks this edge's
   * position for paging.
   */
  data class Edge1(
    val cursor: String,
    val loan_task: Loan_task?
  )

  data class PageInfo(
    val endCursor: String?,
    val hasNextPage: Boolean,
    val startCursor: String?
  )

  /**
   * Edge type for the unresolved groups' loan_tasks, which select no cursor.
   */
  data class Edge(
    val node: Node?
  )

  /**
   * Same shape as Node, kept separate because the resolved edges alias node as loan_task.
   */
  data class Loan_task(
    val __typename: String,
    val completeActivityDetails: CompleteActivityDetails
  )

  data class Loan_tasks(
    val edges: List<Edge>?
  )

  data class Node(
    val __typename: String,
    val completeActivityDetails: CompleteActivityDetails
  )

  companion object {
    /**
     * A getter that returns the query text with the CompleteActivityDetails fragment appended;
     * each $ is escaped so Kotlin does not treat the GraphQL variables as string templates.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query activityFeedLoanTasks(\$servicerGuid: ID!, \$after: String!) { servicer_profile(guid: \$servicerGuid) { unresolved_loan_tasks_count resolved_loan_tasks_count unresolved_loan_tasks: aggregate_loan_tasks(unresolved_filter: true) { total_tasks_count title subtitle icon event_id event_name should_aggregate loan_tasks { edges { node { __typename ...CompleteActivityDetails } } } } resolved_loan_tasks: loan_tasks(resolved_filter: true, order: \"completed_at DESC\", first: 15, after: \$after) { pageInfo { endCursor hasNextPage startCursor } edges { cursor loan_task: node { __typename ...CompleteActivityDetails } } } } }  fragment CompleteActivityDetails on ActivityInterface { __typename eventId eventName verb activityActor { class_name guid } activityObject { class_name guid } title subtitle actions { action action_name text icon argument { __typename className ... on UserLoanApp { guid } ... on Loan { guid } ... on RemoteLoan { guid } ... on ActionArgumentText { text } ... on LoanDoc { id status name guid title notes image_url borrower_completed_at can_view } ... on AppUser { id guid unformatted_phone allow_loan_app_access servicer_profile { guid } partner { id guid } user { email full_name } } ... on VerificationOrder { guid } ... on DisclosureAssignment { guid disclosure_package { loan_guid loan_type } } ... on Appraisal { guid appraisal_histories(first: 10, after: \"\") { pageInfo { hasNextPage endCursor } edges { node { appraisal_history_guid servicer_read event_ts status status_description viewable image_url } } } } ... on CreditReport { guid } } } icon ... on LoanTask { guid created_at viewed_at completed_at } }"
  }
}

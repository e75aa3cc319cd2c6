/*
 * Defines a GraphQL query that fetches, for one servicer guid, the count and icons of unresolved
 * loan tasks plus the tasks themselves, each read through the CompleteActivityDetails fragment.
 * The caller builds it with servicerGuid, serializeVariables writes that value through
 * ServicerGuidInputAdapter, and ServicerProfileAdapter5 parses the response into the nested Data
 * classes below. id(), document() and name() return companion constants, so the operation text and
 * identity never depend on the instance.
 */
package app.graphql

import app.graphql.adapter.ServicerProfileAdapter5
import app.graphql.adapter.ServicerGuidInputAdapter
import app.loan.graphql.CompleteActivityDetails
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class ActivityFeedLoanTaskHomeScreenQuery(
  val servicerGuid: String,
) : Query<ActivityFeedLoanTaskHomeScreenQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The whole query object is passed in; servicerGuid is its only variable and the document
    // declares it ID!, so a value must always be sent.
    ServicerGuidInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ServicerProfileAdapter5.obj()

  data class Data(
    val servicer_profile: Servicer_profile?,
  ) : Query.Data

  /**
   * Every field here is nullable, and so are edges and each item in them, so a reader must
   * null-check at every level from servicer_profile down to loan_task.
   */
  data class Servicer_profile(
    val unresolved_loan_tasks_count: Int?,
    val unresolved_loan_tasks_icons: List<String?>?,
    val loan_tasks: Loan_tasks?,
  )

  data class Loan_tasks(
    val edges: List<Edge?>?,
  )

  data class Edge(
    val loan_task: Loan_task?,
  )

  /**
   * Filled from the node field aliased as loan_task; __typename names the concrete type, and the
   * fragment adds LoanTask-only fields such as guid and completed_at only when that type is
   * LoanTask.
   */
  data class Loan_task(
    val __typename: String,
    val completeActivityDetails: CompleteActivityDetails,
  )

  companion object {
    const val OPERATION_ID: String =
        "98d700fe3a5b06732ffb8c83a04f7346eedb3c06a3103436958169b8376d55be"

    /**
     * loan_tasks is requested with unresolved_filter: true and maximum_allowed: 3, so the list
     * asks for at most three unresolved tasks, while the count and icons come back as separate
     * fields.
     */
    val OPERATION_DOCUMENT: String
      get() = "query ActivityFeedLoanTaskHomeScreen(\$servicerGuid: ID!) { servicer_profile(guid: \$servicerGuid) { unresolved_loan_tasks_count unresolved_loan_tasks_icons loan_tasks(unresolved_filter: true, maximum_allowed: 3) { edges { loan_task: node { __typename ...CompleteActivityDetails } } } } }  fragment CompleteActivityDetails on ActivityInterface { __typename eventId eventName verb activityActor { class_name guid } activityObject { class_name guid } title subtitle actions { action action_name text icon argument { __typename className ... on UserLoanApp { guid } ... on Loan { guid } ... on RemoteLoan { guid } ... on ActionArgumentText { text } ... on LoanDoc { id status name guid title notes image_url borrower_completed_at can_view } ... on AppUser { id guid unformatted_phone allow_loan_app_access servicer_profile { guid } partner { id guid } user { email full_name } } ... on VerificationOrder { guid } ... on DisclosureAssignment { guid disclosure_package { loan_guid loan_type } } ... on Appraisal { guid appraisal_histories(first: 10, after: \"\") { pageInfo { hasNextPage endCursor } edges { node { appraisal_history_guid servicer_read event_ts status status_description viewable image_url } } } } ... on CreditReport { guid } } } icon ... on LoanTask { guid created_at viewed_at completed_at } }"

    const val OPERATION_NAME: String = "ActivityFeedLoanTaskHomeScreen"
  }
}

/*
 * Defines one GraphQL mutation that marks a list of loan tasks as completed or not completed, then
 * reads back the updated tasks. An Apollo client sends the DOCUMENT_DEFINITION text together with
 * the variables that serializeVariables writes. It then decodes the JSON reply through the adapter
 * into Data. The nested classes of Data mirror the selection set: loan_tasks carry the
 * CompleteActivityDetails fragment, and aggregated_loan_tasks carry summary fields.
 */
package app.graphql

import app.graphql.adapter.GuidListInputAdapter
import app.graphql.adapter.MarkLoanTasksCompletedAdapter
import app.loan.graphql.CompleteActivityDetails
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class ActivityFeedMarkLoanTasksCompletedMutation(
  val guidList: List<String>,
  val completed: Boolean
) : Mutation<ActivityFeedMarkLoanTasksCompletedMutation.Data> {
  override fun rootField() = A3.rootOf("Mutation")
  override fun id(): String = "e0bc4145bcef09d6e4bcc9da57fcb569947f23979441757b0d5572570f7f849c"

  override fun name(): String = "ActivityFeedMarkLoanTasksCompleted"

  override fun document(): String = DOCUMENT_DEFINITION

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writing the variables is handed to GuidListInputAdapter, which receives this whole instance
    // and so its guidList and completed values.
    GuidListInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = MarkLoanTasksCompletedAdapter.obj()

  data class Data(
    val mark_loan_tasks_completed: Mark_loan_tasks_completed?
  ) : Mutation.Data

  data class Mark_loan_tasks_completed(
    val loan_tasks: List<Loan_task?>?,
    val aggregated_loan_tasks: List<Aggregated_loan_task?>?
  )

  /**
   * __typename is kept beside the fragment data because the document spreads
   * CompleteActivityDetails on the ActivityInterface type, and the concrete type only becomes
   * known from the reply.
   */
  data class Loan_task(
    val __typename: String,
    val completeActivityDetails: CompleteActivityDetails
  )

  data class Aggregated_loan_task(
    val total_tasks_count: Int?,
    val event_id: String,
    val event_name: String,
    val title: String?,
    val subtitle: String?,
    val icon: String?,
    val should_aggregate: Boolean
  )

  companion object {
    /**
     * The literal ends with the CompleteActivityDetails definition because the operation spreads
     * it, and GraphQL needs every spread fragment defined in the same document. Its Appraisal
     * branch asks for only the first 10 appraisal_histories plus pageInfo, so hasNextPage shows
     * when more exist than were returned.
     */
    val DOCUMENT_DEFINITION: String
      get() = "mutation ActivityFeedMarkLoanTasksCompleted(\$guidList: [ID!]!, \$completed: Boolean!) { mark_loan_tasks_completed(guid_list: \$guidList, completed: \$completed) { loan_tasks { __typename ...CompleteActivityDetails } aggregated_loan_tasks { total_tasks_count event_id event_name title subtitle icon should_aggregate } } }  fragment CompleteActivityDetails on ActivityInterface { __typename eventId eventName verb activityActor { class_name guid } activityObject { class_name guid } title subtitle actions { action action_name text icon argument { __typename className ... on UserLoanApp { guid } ... on Loan { guid } ... on RemoteLoan { guid } ... on ActionArgumentText { text } ... on LoanDoc { id status name guid title notes image_url borrower_completed_at can_view } ... on AppUser { id guid unformatted_phone allow_loan_app_access servicer_profile { guid } partner { id guid } user { email full_name } } ... on VerificationOrder { guid } ... on DisclosureAssignment { guid disclosure_package { loan_guid loan_type } } ... on Appraisal { guid appraisal_histories(first: 10, after: \"\") { pageInfo { hasNextPage endCursor } edges { node { appraisal_history_guid servicer_read event_ts status status_description viewable image_url } } } } ... on CreditReport { guid } } } icon ... on LoanTask { guid created_at viewed_at completed_at } }"
  }
}

/*
 * Defines a GraphQL query that loads loan details for an app user guid and a loan guid, limited by
 * the hard-coded argument onlyDocs: true. The query object holds the two variables,
 * LoanDetailsLoanDocumentsQuery_VariablesAdapter writes them, and LoanDetailsAdapter2 parses the
 * reply into Data, whose single LoanDetails wraps the shared LoanDetailsFragment. id(), document()
 * and name() return companion constants, so each instance differs only in its variables.
 */
package app.graphql

import app.graphql.adapter.LoanDetailsAdapter2
import app.graphql.adapter.LoanDetailsLoanDocumentsQuery_VariablesAdapter
import app.loan.graphql.LoanDetailsFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Both variables use Apollo's Optional, so a caller can leave either one Absent or set it Present,
 * including Present(null); the document declares both as nullable ID, and how each state is
 * written is left to the variables adapter.
 */
data class LoanDetailsLoanDocumentsQuery(
  val appUserGuid: Optional<String?>,
  val loanGuid: Optional<String?>,
) : Query<LoanDetailsLoanDocumentsQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LoanDetailsLoanDocumentsQuery_VariablesAdapter.write(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LoanDetailsAdapter2.obj()

  /**
   * loanDetails is declared non-null, so unlike the nullable roots in the other operations a
   * reader gets a LoanDetails without a null check.
   */
  data class Data(
    val loanDetails: LoanDetails,
  ) : Query.Data

  /**
   * __typename holds the concrete result type; loanDetailsFragment carries both the context guids
   * with canUploadDocs and the list of rows.
   */
  data class LoanDetails(
    val __typename: String,
    val loanDetailsFragment: LoanDetailsFragment,
  )

  /**
   * In the document, aliases such as headerLoanGuid, grantOrRevokeLoanGuid, folderGuid and
   * loanDocGuid give same-named fields of different union members their own response keys, so they
   * do not clash when several fragments are merged on one union.
   */
  companion object {
    /**
     * id() returns this constant, which is kept apart from the document text, so editing
     * OPERATION_DOCUMENT alone leaves id() unchanged.
     */
    const val OPERATION_ID: String =
        "7cd6490192021ce541240c0522ee57f9c52f6efe194691c2152e444ac3cb9b19"

    /**
     * LoanDetailsFragment combines the context fragment with LoanDetailsRowsFragment, whose rows
     * spread twelve row fragments including LoanDetailsGroupFragment. A group's own rows spread
     * the other eleven but not the group fragment, so groups nest exactly one level deep. A
     * LoanDetailsLoanTask row further spreads six task fragments, from adding a task to a single
     * LoanDoc, on LoanDetailsLoanTaskUnion.
     */
    val OPERATION_DOCUMENT: String
      get() = "query loanDetailsLoanDocuments(\$appUserGuid: ID, \$loanGuid: ID) { loanDetails(appUserGuid: \$appUserGuid, loanGuid: \$loanGuid, onlyDocs: true) { __typename ...LoanDetailsFragment } }  fragment LoanDetailsContextFragment on LoanDetailsResult { loanDetailsContext { appUserGuid loanGuid loanAppGuid loanDocFolderGuid canUploadDocs } }  fragment EvidenceOfInsuranceTaskFragment on TaskInterface { __typename ... on EvidenceOfInsuranceTask { guid completed activationRoute } }  fragment LoanDetailsBorrowerTasksFragment on LoanDetailsUnion { __typename ... on LoanDetailsLanleVan { task { __typename ...EvidenceOfInsuranceTaskFragment } } }  fragment LoanDetailsDividerFragment on LoanDetailsUnion { __typename ... on LoanDetailsDivider { placeholder } }  fragment LoanDetailsGrantOrRevokeAccessFragment on LoanDetailsUnion { __typename ... on LoanDetailsGrantOrRevokeAccess { partnerHasAccess title actionText grantOrRevokeLoanGuid: loanGuid } }  fragment LoanDetailsHeaderFragment on LoanDetailsUnion { __typename ... on LoanDetailsHeader { title type headerLoanGuid: loanGuid loanAppGuid badgeCount } }  fragment LoanDetailsKeyValuesFragment on LoanDetailsUnion { __typename ... on LoanDetailsKeyValues { keyValues { key value type } } }  fragment LoanDetailsLoanApplicationStatusFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanApplicationStatus { title description buttonText useEmbedded allowChanges loanAppGuid } }  fragment LoanDetailsLoanProgressFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanProgress { displaySmaller displayAccessory totalMilestoneCount loanGuid milestone { status completed loan_id isCurrentMilestone loan_milestone_definition { name description step } } } }  fragment LoanDetailsAddLoanTaskFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDetailsAddLoanTask { title loanGuid loanAppGuid borrowerId } }  fragment LoanDetailsCustomFormRequestFragment on LoanDetailsLoanTaskUnion { __typename ... on CustomFormRequest { formRequestGuid: guid formRequestName: name formRequestIsAccepted: accepted formRequestIsCompleted: completed formRequestCompletedAt: completed_at formRequestCompletedLoanDoc: completed_loan_doc { id } } }  fragment LoanDetailsDisclosuresFragment on LoanDetailsLoanTaskUnion { __typename ... on DisclosureAssignment { disclosuresGuid: guid disclosuresName: name disclosuresCompleted: completed disclosuresActionType: action_type disclosuresSublabel: sub_label disclosuresCompletedAt: completed_at disclosuresStartedAt: started_at disclosureStatus: status disclosuresPackage: disclosure_package { disclosurePackageLoanGuid: loan_guid } formatted_vendor_name disclosuresUserAssignments: user_assignments { assignmentType: type assignmentLabel: label assignmentStyle: style } entity { __typename } assignee { assigneeContactType: contact_type assigneefullName: full_name assigneePhone: phone assigneeEmail: email assigneeGuid: guid } } }  fragment LoanDetailsContinueLoanAppFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDetailsContinueLoanApp { title description: subtitle guid: loanAppGuid } }  fragment LoanDetailsLoanDocFolderFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDocFolder { folderGuid: guid folderName: name folderStatus: status status_message owning_loan_guid owning_user_loan_app_guid owning_app_user_guid } }  fragment LoanDetailsLoanDocFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDoc { loanDocId: id loanDocGuid: guid loanDocName: name status can_view image_url notes } }  fragment LoanDetailsLoanTaskFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanTask { task { __typename ...LoanDetailsAddLoanTaskFragment ...LoanDetailsCustomFormRequestFragment ...LoanDetailsDisclosuresFragment ...LoanDetailsContinueLoanAppFragment ...LoanDetailsLoanDocFolderFragment ...LoanDetailsLoanDocFragment } } }  fragment LoanDetailsUploadButtonsFragment on LoanDetailsUnion { __typename ... on LoanDetailsUploadButtons { disabled disabledMessage } }  fragment LoanDetailsRequestInfoFragment on LoanDetailsUnion { __typename ... on LoanDetailsRequestInfo { title buttonText requestInfoLoanGuid: loanGuid } }  fragment LoanDetailsButtonFragment on LoanDetailsUnion { __typename ... on LoanDetailsButton { title action icon } }  fragment LoanDetailsGroupFragment on LoanDetailsUnion { __typename ... on LoanDetailsGroup { title rows { __typename ...LoanDetailsBorrowerTasksFragment ...LoanDetailsDividerFragment ...LoanDetailsGrantOrRevokeAccessFragment ...LoanDetailsHeaderFragment ...LoanDetailsKeyValuesFragment ...LoanDetailsLoanApplicationStatusFragment ...LoanDetailsLoanProgressFragment ...LoanDetailsLoanTaskFragment ...LoanDetailsUploadButtonsFragment ...LoanDetailsRequestInfoFragment ...LoanDetailsButtonFragment } } }  fragment LoanDetailsRowsFragment on LoanDetailsResult { loanDetailsRows { __typename ...LoanDetailsBorrowerTasksFragment ...LoanDetailsDividerFragment ...LoanDetailsGrantOrRevokeAccessFragment ...LoanDetailsGroupFragment ...LoanDetailsHeaderFragment ...LoanDetailsKeyValuesFragment ...LoanDetailsLoanApplicationStatusFragment ...LoanDetailsLoanProgressFragment ...LoanDetailsLoanTaskFragment ...LoanDetailsUploadButtonsFragment ...LoanDetailsRequestInfoFragment ...LoanDetailsButtonFragment } }  fragment LoanDetailsFragment on LoanDetailsResult { __typename ...LoanDetailsContextFragment ...LoanDetailsRowsFragment }"

    const val OPERATION_NAME: String = "loanDetailsLoanDocuments"
  }
}

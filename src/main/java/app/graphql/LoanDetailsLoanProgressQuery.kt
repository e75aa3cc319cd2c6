/*
 * Describes the GraphQL query that fetches a loan's details with onlyMilestones set to true. It
 * keeps the full query text, operation id and name beside adapters that write the two guid
 * variables and parse the reply. A client sends document() or id() along with the variables that
 * serializeVariables writes. It then reads the response through adapter() into Data. Data's
 * LoanDetails holds the __typename and a LoanDetailsFragment built from the fragment definitions
 * carried in the same text.
 */
package app.graphql

import app.graphql.adapter.LoanDetailsAdapter3
import app.graphql.adapter.UserLoanInputAdapter
import app.loan.graphql.LoanDetailsFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Query for the details of a loan, limited to its milestones.
 */
public data class LoanDetailsLoanProgressQuery(
  public val appUserGuid: Optional<String?>,
  public val loanGuid: Optional<String?>,
) : Query<LoanDetailsLoanProgressQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Both variables are Optional. Each can be left out (Absent) or sent with a value or an
    // explicit null (Present). The query declares both as nullable ID, so either form fits the
    // text.
    UserLoanInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() lifts the adapter so that it reads the top-level data object into Data.
   */
  public override fun adapter(): Adapter<Data> = LoanDetailsAdapter3.obj()

  public override fun document(): String = QUERY_DOCUMENT

  public override fun id(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  public companion object {
    /**
     * Returned by id(). It is a fixed constant beside the document, so editing QUERY_DOCUMENT does
     * not alter it.
     */
    public const val OPERATION_ID: String =
        "d40e112888ca9deffde59b4fe0e0193f81d70a9e6c185015d9f6cd472df88cca"

    /**
     * Returned by name(). It matches the operation name written after query in QUERY_DOCUMENT.
     */
    public const val OPERATION_NAME: String = "loanDetailsLoanProgress"

    /**
     * Holds the operation followed by every fragment it spreads, directly or through other
     * fragments, because GraphQL needs each spread fragment defined in the same document.
     * onlyMilestones: true is written into the query, so callers cannot change it through
     * variables. LoanDetailsRowsFragment spreads the row fragments at the top level, and
     * LoanDetailsGroupFragment spreads them again inside its rows. The group fragment does not
     * spread itself, so groups are read only one level deep. Aliases such as headerLoanGuid:
     * loanGuid and folderGuid: guid give each fragment its own names for the same server field.
     */
    public val QUERY_DOCUMENT: String
      get() = "query loanDetailsLoanProgress(\$appUserGuid: ID, \$loanGuid: ID) { loanDetails(appUserGuid: \$appUserGuid, loanGuid: \$loanGuid, onlyMilestones: true) { __typename ...LoanDetailsFragment } }  fragment LoanDetailsContextFragment on LoanDetailsResult { loanDetailsContext { appUserGuid loanGuid loanAppGuid loanDocFolderGuid canUploadDocs } }  fragment EvidenceOfInsuranceTaskFragment on TaskInterface { __typename ... on EvidenceOfInsuranceTask { guid completed activationRoute } }  fragment LoanDetailsBorrowerTasksFragment on LoanDetailsUnion { __typename ... on LoanDetailsLanleVan { task { __typename ...EvidenceOfInsuranceTaskFragment } } }  fragment LoanDetailsDividerFragment on LoanDetailsUnion { __typename ... on LoanDetailsDivider { placeholder } }  fragment LoanDetailsGrantOrRevokeAccessFragment on LoanDetailsUnion { __typename ... on LoanDetailsGrantOrRevokeAccess { partnerHasAccess title actionText grantOrRevokeLoanGuid: loanGuid } }  fragment LoanDetailsHeaderFragment on LoanDetailsUnion { __typename ... on LoanDetailsHeader { title type headerLoanGuid: loanGuid loanAppGuid badgeCount } }  fragment LoanDetailsKeyValuesFragment on LoanDetailsUnion { __typename ... on LoanDetailsKeyValues { keyValues { key value type } } }  fragment LoanDetailsLoanApplicationStatusFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanApplicationStatus { title description buttonText useEmbedded allowChanges loanAppGuid } }  fragment LoanDetailsLoanProgressFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanProgress { displaySmaller displayAccessory totalMilestoneCount loanGuid milestone { status completed loan_id isCurrentMilestone loan_milestone_definition { name description step } } } }  fragment LoanDetailsAddLoanTaskFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDetailsAddLoanTask { title loanGuid loanAppGuid borrowerId } }  fragment LoanDetailsCustomFormRequestFragment on LoanDetailsLoanTaskUnion { __typename ... on CustomFormRequest { formRequestGuid: guid formRequestName: name formRequestIsAccepted: accepted formRequestIsCompleted: completed formRequestCompletedAt: completed_at formRequestCompletedLoanDoc: completed_loan_doc { id } } }  fragment LoanDetailsDisclosuresFragment on LoanDetailsLoanTaskUnion { __typename ... on DisclosureAssignment { disclosuresGuid: guid disclosuresName: name disclosuresCompleted: completed disclosuresActionType: action_type disclosuresSublabel: sub_label disclosuresCompletedAt: completed_at disclosuresStartedAt: started_at disclosureStatus: status disclosuresPackage: disclosure_package { disclosurePackageLoanGuid: loan_guid } formatted_vendor_name disclosuresUserAssignments: user_assignments { assignmentType: type assignmentLabel: label assignmentStyle: style } entity { __typename } assignee { assigneeContactType: contact_type assigneefullName: full_name assigneePhone: phone assigneeEmail: email assigneeGuid: guid } } }  fragment LoanDetailsContinueLoanAppFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDetailsContinueLoanApp { title description: subtitle guid: loanAppGuid } }  fragment LoanDetailsLoanDocFolderFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDocFolder { folderGuid: guid folderName: name folderStatus: status status_message owning_loan_guid owning_user_loan_app_guid owning_app_user_guid } }  fragment LoanDetailsLoanDocFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDoc { loanDocId: id loanDocGuid: guid loanDocName: name status can_view image_url notes } }  fragment LoanDetailsLoanTaskFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanTask { task { __typename ...LoanDetailsAddLoanTaskFragment ...LoanDetailsCustomFormRequestFragment ...LoanDetailsDisclosuresFragment ...LoanDetailsContinueLoanAppFragment ...LoanDetailsLoanDocFolderFragment ...LoanDetailsLoanDocFragment } } }  fragment LoanDetailsUploadButtonsFragment on LoanDetailsUnion { __typename ... on LoanDetailsUploadButtons { disabled disabledMessage } }  fragment LoanDetailsRequestInfoFragment on LoanDetailsUnion { __typename ... on LoanDetailsRequestInfo { title buttonText requestInfoLoanGuid: loanGuid } }  fragment LoanDetailsButtonFragment on LoanDetailsUnion { __typename ... on LoanDetailsButton { title action icon } }  fragment LoanDetailsGroupFragment on LoanDetailsUnion { __typename ... on LoanDetailsGroup { title rows { __typename ...LoanDetailsBorrowerTasksFragment ...LoanDetailsDividerFragment ...LoanDetailsGrantOrRevokeAccessFragment ...LoanDetailsHeaderFragment ...LoanDetailsKeyValuesFragment ...LoanDetailsLoanApplicationStatusFragment ...LoanDetailsLoanProgressFragment ...LoanDetailsLoanTaskFragment ...LoanDetailsUploadButtonsFragment ...LoanDetailsRequestInfoFragment ...LoanDetailsButtonFragment } } }  fragment LoanDetailsRowsFragment on LoanDetailsResult { loanDetailsRows { __typename ...LoanDetailsBorrowerTasksFragment ...LoanDetailsDividerFragment ...LoanDetailsGrantOrRevokeAccessFragment ...LoanDetailsGroupFragment ...LoanDetailsHeaderFragment ...LoanDetailsKeyValuesFragment ...LoanDetailsLoanApplicationStatusFragment ...LoanDetailsLoanProgressFragment ...LoanDetailsLoanTaskFragment ...LoanDetailsUploadButtonsFragment ...LoanDetailsRequestInfoFragment ...LoanDetailsButtonFragment } }  fragment LoanDetailsFragment on LoanDetailsResult { __typename ...LoanDetailsContextFragment ...LoanDetailsRowsFragment }"
  }

  /**
   * loanDetails is declared non-null, so callers read it without a null check.
   */
  public data class Data(
    public val loanDetails: LoanDetails,
  ) : Query.Data

  /**
   * __typename comes from the selection made just before ...LoanDetailsFragment. The fragment's
   * own fields, loanDetailsContext and loanDetailsRows, are reached through loanDetailsFragment
   * rather than directly on this class.
   */
  public data class LoanDetails(
    public val __typename: String,
    public val loanDetailsFragment: LoanDetailsFragment,
  )
}

/*
 * Defines the GraphQL query that loads loan detail rows and their context for a user, loan or loan
 * application, and the typed result it decodes into. TaskFilterInputAdapter writes the three
 * Optional ID arguments as variables. The response is read through LoanDetailsAdapter4 into Data.
 * Data holds one LoanDetails, which keeps the __typename and a LoanDetailsFragment that carries
 * every selected field. The query text defines every fragment it spreads, as a GraphQL document
 * must.
 */
package app.graphql

import app.graphql.adapter.LoanDetailsAdapter4
import app.graphql.adapter.TaskFilterInputAdapter
import app.loan.graphql.LoanDetailsFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * All three IDs are optional, and equality and hashing compare the Optional wrappers. An omitted
 * ID and one sent explicitly as null therefore make different queries.
 */
class LoanDetailsQuery(
  private val appUserGuid: Optional<String>,
  private val loanGuid: Optional<String>,
  private val loanAppGuid: Optional<String>
) : Query<LoanDetailsQuery.Data> {
  /**
   * The string "Query" names the root type that OPERATION_DOCUMENT's loanDetails selection starts
   * from.
   */
  override fun rootField() = A3.rootOf("Query")
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * Passes the whole query to the adapter. The keys written must be appUserGuid, loanGuid and
   * loanAppGuid, matching the ID variables declared in OPERATION_DOCUMENT.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    TaskFilterInputAdapter.writeValue(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the field adapter so that the response's data object is read as a whole into a
   * Data.
   */
  override fun adapter(): Adapter<Data> = LoanDetailsAdapter4.obj()

  fun getAppUserGuid(): Optional<String> = appUserGuid

  fun getLoanGuid(): Optional<String> = loanGuid

  fun getLoanAppGuid(): Optional<String> = loanAppGuid

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoanDetailsQuery) return false
    if (this.appUserGuid != other.appUserGuid) return false
    if (this.loanGuid != other.loanGuid) return false
    if (this.loanAppGuid != other.loanAppGuid) return false
    return true
  }

  override fun toString(): String = "LoanDetailsQuery(appUserGuid=$appUserGuid, loanGuid=$loanGuid, loanAppGuid=$loanAppGuid)"

  /**
   * Uses the same three fields as equals, so equal queries hash alike. If each part hashed to 1,
   * the steps would give 1, 32 and then 993, with Int overflow wrapping for real values.
   */
  override fun hashCode(): Int {
    var result = appUserGuid.hashCode()
    result = 31*result + loanGuid.hashCode()
    result = 31*result + loanAppGuid.hashCode()
    return result
  }

  /**
   * loanDetails is non-null, so a decoded Data always carries one. Unlike a nullable result, there
   * is no empty case for callers to check.
   */
  class Data(
    private val loanDetails: LoanDetails
  ) : Query.Data {
    fun getLoanDetails(): LoanDetails = loanDetails

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (this.loanDetails != other.loanDetails) return false
      return true
    }

    override fun toString(): String = "Data(loanDetails=$loanDetails)"

    override fun hashCode(): Int = loanDetails.hashCode()
  }

  /**
   * No loan fields are copied out here. At this level the document selects only __typename and a
   * spread of LoanDetailsFragment, so all data is reached through getLoanDetailsFragment().
   */
  class LoanDetails(
    private val typename: String,
    private val loanDetailsFragment: LoanDetailsFragment
  ) {
    fun getTypename(): String = typename

    fun getLoanDetailsFragment(): LoanDetailsFragment = loanDetailsFragment

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LoanDetails) return false
      if (this.typename != other.typename) return false
      if (this.loanDetailsFragment != other.loanDetailsFragment) return false
      return true
    }

    override fun toString(): String = "LoanDetails(__typename=$typename, loanDetailsFragment=$loanDetailsFragment)"

    /**
     * Uses the same two fields as equals, combined with the multiply-by-31 scheme.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31*result + loanDetailsFragment.hashCode()
      return result
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "7f1593f72d9a4892e17b7b406872528a7c706dedfd5fd65a894ab026d6235881"

    /**
     * The root selection spreads LoanDetailsFragment. That fragment pulls in a context fragment
     * with the guids and canUploadDocs, and a rows fragment over LoanDetailsUnion, where each row
     * fragment applies only when __typename names its member type. LoanDetailsGroupFragment
     * spreads every row fragment except itself in its rows, so groups nest one level deep. Aliases
     * such as headerLoanGuid: loanGuid give each union member its own response key. Any fragment
     * added to a spread must also be defined here.
     */
    val OPERATION_DOCUMENT: String =
        "query loanDetails(${'$'}appUserGuid: ID, ${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID) { loanDetails(appUserGuid: ${'$'}appUserGuid, loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid) { __typename ...LoanDetailsFragment } }  fragment LoanDetailsContextFragment on LoanDetailsResult { loanDetailsContext { appUserGuid loanGuid loanAppGuid loanDocFolderGuid canUploadDocs } }  fragment EvidenceOfInsuranceTaskFragment on TaskInterface { __typename ... on EvidenceOfInsuranceTask { guid completed activationRoute } }  fragment LoanDetailsBorrowerTasksFragment on LoanDetailsUnion { __typename ... on LoanDetailsLanleVan { task { __typename ...EvidenceOfInsuranceTaskFragment } } }  fragment LoanDetailsDividerFragment on LoanDetailsUnion { __typename ... on LoanDetailsDivider { placeholder } }  fragment LoanDetailsGrantOrRevokeAccessFragment on LoanDetailsUnion { __typename ... on LoanDetailsGrantOrRevokeAccess { partnerHasAccess title actionText grantOrRevokeLoanGuid: loanGuid } }  fragment LoanDetailsHeaderFragment on LoanDetailsUnion { __typename ... on LoanDetailsHeader { title type headerLoanGuid: loanGuid loanAppGuid badgeCount } }  fragment LoanDetailsKeyValuesFragment on LoanDetailsUnion { __typename ... on LoanDetailsKeyValues { keyValues { key value type } } }  fragment LoanDetailsLoanApplicationStatusFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanApplicationStatus { title description buttonText useEmbedded allowChanges loanAppGuid } }  fragment LoanDetailsLoanProgressFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanProgress { displaySmaller displayAccessory totalMilestoneCount loanGuid milestone { status completed loan_id isCurrentMilestone loan_milestone_definition { name description step } } } }  fragment LoanDetailsAddLoanTaskFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDetailsAddLoanTask { title loanGuid loanAppGuid borrowerId } }  fragment LoanDetailsCustomFormRequestFragment on LoanDetailsLoanTaskUnion { __typename ... on CustomFormRequest { formRequestGuid: guid formRequestName: name formRequestIsAccepted: accepted formRequestIsCompleted: completed formRequestCompletedAt: completed_at formRequestCompletedLoanDoc: completed_loan_doc { id } } }  fragment LoanDetailsDisclosuresFragment on LoanDetailsLoanTaskUnion { __typename ... on DisclosureAssignment { disclosuresGuid: guid disclosuresName: name disclosuresCompleted: completed disclosuresActionType: action_type disclosuresSublabel: sub_label disclosuresCompletedAt: completed_at disclosuresStartedAt: started_at disclosureStatus: status disclosuresPackage: disclosure_package { disclosurePackageLoanGuid: loan_guid } formatted_vendor_name disclosuresUserAssignments: user_assignments { assignmentType: type assignmentLabel: label assignmentStyle: style } entity { __typename } assignee { assigneeContactType: contact_type assigneefullName: full_name assigneePhone: phone assigneeEmail: email assigneeGuid: guid } } }  fragment LoanDetailsContinueLoanAppFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDetailsContinueLoanApp { title description: subtitle guid: loanAppGuid } }  fragment LoanDetailsLoanDocFolderFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDocFolder { folderGuid: guid folderName: name folderStatus: status status_message owning_loan_guid owning_user_loan_app_guid owning_app_user_guid } }  fragment LoanDetailsLoanDocFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDoc { loanDocId: id loanDocGuid: guid loanDocName: name status can_view image_url notes } }  fragment LoanDetailsLoanTaskFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanTask { task { __typename ...LoanDetailsAddLoanTaskFragment ...LoanDetailsCustomFormRequestFragment ...LoanDetailsDisclosuresFragment ...LoanDetailsContinueLoanAppFragment ...LoanDetailsLoanDocFolderFragment ...LoanDetailsLoanDocFragment } } }  fragment LoanDetailsUploadButtonsFragment on LoanDetailsUnion { __typename ... on LoanDetailsUploadButtons { disabled disabledMessage } }  fragment LoanDetailsRequestInfoFragment on LoanDetailsUnion { __typename ... on LoanDetailsRequestInfo { title buttonText requestInfoLoanGuid: loanGuid } }  fragment LoanDetailsButtonFragment on LoanDetailsUnion { __typename ... on LoanDetailsButton { title action icon } }  fragment LoanDetailsGroupFragment on LoanDetailsUnion { __typename ... on LoanDetailsGroup { title rows { __typename ...LoanDetailsBorrowerTasksFragment ...LoanDetailsDividerFragment ...LoanDetailsGrantOrRevokeAccessFragment ...LoanDetailsHeaderFragment ...LoanDetailsKeyValuesFragment ...LoanDetailsLoanApplicationStatusFragment ...LoanDetailsLoanProgressFragment ...LoanDetailsLoanTaskFragment ...LoanDetailsUploadButtonsFragment ...LoanDetailsRequestInfoFragment ...LoanDetailsButtonFragment } } }  fragment LoanDetailsRowsFragment on LoanDetailsResult { loanDetailsRows { __typename ...LoanDetailsBorrowerTasksFragment ...LoanDetailsDividerFragment ...LoanDetailsGrantOrRevokeAccessFragment ...LoanDetailsGroupFragment ...LoanDetailsHeaderFragment ...LoanDetailsKeyValuesFragment ...LoanDetailsLoanApplicationStatusFragment ...LoanDetailsLoanProgressFragment ...LoanDetailsLoanTaskFragment ...LoanDetailsUploadButtonsFragment ...LoanDetailsRequestInfoFragment ...LoanDetailsButtonFragment } }  fragment LoanDetailsFragment on LoanDetailsResult { __typename ...LoanDetailsContextFragment ...LoanDetailsRowsFragment }"

    /**
     * Must equal the operation name declared at the start of OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "loanDetails"
  }
}

/*
 * Describes the loanDetails query for a loan document folder as an Apollo Query, with the literal
 * argument onlyDocs: true built into the text. The four optional IDs are written out by
 * LoanInputAdapter2 when variables are serialized. LoanDetailsAdapter reads the reply into
 * LoanDetailsData, which wraps one LoanDetailsSelection holding the __typename and a
 * LoanDetailsFragment built from the fragment tree in the query text. equals, hashCode and
 * toString cover all four inputs.
 */
package app.graphql

import app.graphql.adapter.LoanDetailsAdapter
import app.graphql.adapter.LoanInputAdapter2
import app.loan.graphql.LoanDetailsFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Each ID is an Apollo Optional, so a caller can leave a variable out (Absent) or send it
 * explicitly, even as null. Absent and Present(null) are not equal, so queries built with them
 * also differ under equals.
 */
class LoanDetailsLoanDocFolderQuery(
        val loanDocFolderGuid: Optional<String?>,
        val appUserGuid: Optional<String?>,
        val loanAppGuid: Optional<String?>,
        val loanGuid: Optional<String?>
) : Query<LoanDetailsLoanDocFolderQuery.LoanDetailsData> {
    override fun rootField() = A3.rootOf("Query")
    override fun document(): String = queryText()

    /**
     * Writing the variables is handed to LoanInputAdapter2 along with this query instance.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        LoanInputAdapter2.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<LoanDetailsData> = LoanDetailsAdapter.obj()

    override fun id(): String = "91a5dcb55ccd95e9bca316b20490f504f82f7885408f1c8ef53fb11675fd96ea"

    override fun name(): String = "loanDetailsLoanDocFolder"

    /**
     * Fields are compared in the same order that hashCode combines them. A new constructor
     * parameter has to be added here, in hashCode and in toString.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoanDetailsLoanDocFolderQuery) return false
        if (loanDocFolderGuid != other.loanDocFolderGuid) return false
        if (appUserGuid != other.appUserGuid) return false
        if (loanAppGuid != other.loanAppGuid) return false
        if (loanGuid != other.loanGuid) return false

        return true
    }

    /**
     * Combines the four hashes with the multiply-by-31 scheme, so their order matters. With hashes
     * 1, 2, 3 and 4 the result is ((1*31+2)*31+3)*31+4 = 31810. Int overflow simply wraps around.
     */
    override fun hashCode(): Int {
        var result = loanDocFolderGuid.hashCode()
        result = 31 * result + appUserGuid.hashCode()
        result = 31 * result + loanAppGuid.hashCode()
        result = 31 * result + loanGuid.hashCode()
        return result
    }

    override fun toString(): String = "LoanDetailsLoanDocFolderQuery(loanDocFolderGuid=$loanDocFolderGuid, appUserGuid=$appUserGuid, loanAppGuid=$loanAppGuid, loanGuid=$loanGuid)"

    /**
     * loanDetails is non-null, so a reply without it cannot be held by this type. toString prints
     * the label Data, not the class name.
     */
    data class LoanDetailsData(val loanDetails: LoanDetailsSelection) : Query.Data {
        override fun toString(): String = "Data(loanDetails=$loanDetails)"
    }

    /**
     * __typename is kept next to the fragment, so the concrete result type that the server reports
     * stays available to callers.
     */
    data class LoanDetailsSelection(val __typename: String, val loanDetailsFragment: LoanDetailsFragment) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoanDetailsSelection) return false
            if (__typename != other.__typename) return false
            if (loanDetailsFragment != other.loanDetailsFragment) return false

            return true
        }

        /**
         * Takes the __typename hash times 31 and adds the fragment hash, which matches the two
         * properties that equals compares.
         */
        override fun hashCode(): Int = __typename.hashCode() * 31 + loanDetailsFragment.hashCode()

        /**
         * Prints under the label LoanDetails, not the class name.
         */
        override fun toString(): String = "LoanDetails(__typename=$__typename, loanDetailsFragment=$loanDetailsFragment)"
    }

    companion object {
        /**
         * The text defines LoanDetailsFragment as __typename plus a context block and a rows
         * block. The context block holds four IDs and canUploadDocs. Each row selects __typename
         * and spreads one fragment per union member, so only the spread that matches the returned
         * type adds fields. Group rows spread the same list minus LoanDetailsGroupFragment, so a
         * group nested inside a group comes back with only its __typename. Task rows go one level
         * deeper, into fragments on LoanDetailsLoanTaskUnion.
         */
        fun queryText(): String {
            // Fields that several union members share, such as loanGuid, guid or name, are often
            // aliased (headerLoanGuid, grantOrRevokeLoanGuid, folderGuid and so on). This gives
            // each value its own response key, because GraphQL merges same-named fields in one
            // selection only when they are compatible. All four variables are nullable IDs, and
            // their dollar signs are escaped for Kotlin.
            return "query loanDetailsLoanDocFolder(\$loanDocFolderGuid: ID, \$appUserGuid: ID, \$loanAppGuid: ID, \$loanGuid: ID) { loanDetails(loanDocFolderGuid: \$loanDocFolderGuid, appUserGuid: \$appUserGuid, loanAppGuid: \$loanAppGuid, loanGuid: \$loanGuid, onlyDocs: true) { __typename ...LoanDetailsFragment } }  fragment LoanDetailsContextFragment on LoanDetailsResult { loanDetailsContext { appUserGuid loanGuid loanAppGuid loanDocFolderGuid canUploadDocs } }  fragment EvidenceOfInsuranceTaskFragment on TaskInterface { __typename ... on EvidenceOfInsuranceTask { guid completed activationRoute } }  fragment LoanDetailsBorrowerTasksFragment on LoanDetailsUnion { __typename ... on LoanDetailsLanleVan { task { __typename ...EvidenceOfInsuranceTaskFragment } } }  fragment LoanDetailsDividerFragment on LoanDetailsUnion { __typename ... on LoanDetailsDivider { placeholder } }  fragment LoanDetailsGrantOrRevokeAccessFragment on LoanDetailsUnion { __typename ... on LoanDetailsGrantOrRevokeAccess { partnerHasAccess title actionText grantOrRevokeLoanGuid: loanGuid } }  fragment LoanDetailsHeaderFragment on LoanDetailsUnion { __typename ... on LoanDetailsHeader { title type headerLoanGuid: loanGuid loanAppGuid badgeCount } }  fragment LoanDetailsKeyValuesFragment on LoanDetailsUnion { __typename ... on LoanDetailsKeyValues { keyValues { key value type } } }  fragment LoanDetailsLoanApplicationStatusFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanApplicationStatus { title description buttonText useEmbedded allowChanges loanAppGuid } }  fragment LoanDetailsLoanProgressFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanProgress { displaySmaller displayAccessory totalMilestoneCount loanGuid milestone { status completed loan_id isCurrentMilestone loan_milestone_definition { name description step } } } }  fragment LoanDetailsAddLoanTaskFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDetailsAddLoanTask { title loanGuid loanAppGuid borrowerId } }  fragment LoanDetailsCustomFormRequestFragment on LoanDetailsLoanTaskUnion { __typename ... on CustomFormRequest { formRequestGuid: guid formRequestName: name formRequestIsAccepted: accepted formRequestIsCompleted: completed formRequestCompletedAt: completed_at formRequestCompletedLoanDoc: completed_loan_doc { id } } }  fragment LoanDetailsDisclosuresFragment on LoanDetailsLoanTaskUnion { __typename ... on DisclosureAssignment { disclosuresGuid: guid disclosuresName: name disclosuresCompleted: completed disclosuresActionType: action_type disclosuresSublabel: sub_label disclosuresCompletedAt: completed_at disclosuresStartedAt: started_at disclosureStatus: status disclosuresPackage: disclosure_package { disclosurePackageLoanGuid: loan_guid } formatted_vendor_name disclosuresUserAssignments: user_assignments { assignmentType: type assignmentLabel: label assignmentStyle: style } entity { __typename } assignee { assigneeContactType: contact_type assigneefullName: full_name assigneePhone: phone assigneeEmail: email assigneeGuid: guid } } }  fragment LoanDetailsContinueLoanAppFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDetailsContinueLoanApp { title description: subtitle guid: loanAppGuid } }  fragment LoanDetailsLoanDocFolderFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDocFolder { folderGuid: guid folderName: name folderStatus: status status_message owning_loan_guid owning_user_loan_app_guid owning_app_user_guid } }  fragment LoanDetailsLoanDocFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDoc { loanDocId: id loanDocGuid: guid loanDocName: name status can_view image_url notes } }  fragment LoanDetailsLoanTaskFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanTask { task { __typename ...LoanDetailsAddLoanTaskFragment ...LoanDetailsCustomFormRequestFragment ...LoanDetailsDisclosuresFragment ...LoanDetailsContinueLoanAppFragment ...LoanDetailsLoanDocFolderFragment ...LoanDetailsLoanDocFragment } } }  fragment LoanDetailsUploadButtonsFragment on LoanDetailsUnion { __typename ... on LoanDetailsUploadButtons { disabled disabledMessage } }  fragment LoanDetailsRequestInfoFragment on LoanDetailsUnion { __typename ... on LoanDetailsRequestInfo { title buttonText requestInfoLoanGuid: loanGuid } }  fragment LoanDetailsButtonFragment on LoanDetailsUnion { __typename ... on LoanDetailsButton { title action icon } }  fragment LoanDetailsGroupFragment on LoanDetailsUnion { __typename ... on LoanDetailsGroup { title rows { __typename ...LoanDetailsBorrowerTasksFragment ...LoanDetailsDividerFragment ...LoanDetailsGrantOrRevokeAccessFragment ...LoanDetailsHeaderFragment ...LoanDetailsKeyValuesFragment ...LoanDetailsLoanApplicationStatusFragment ...LoanDetailsLoanProgressFragment ...LoanDetailsLoanTaskFragment ...LoanDetailsUploadButtonsFragment ...LoanDetailsRequestInfoFragment ...LoanDetailsButtonFragment } } }  fragment LoanDetailsRowsFragment on LoanDetailsResult { loanDetailsRows { __typename ...LoanDetailsBorrowerTasksFragment ...LoanDetailsDividerFragment ...LoanDetailsGrantOrRevokeAccessFragment ...LoanDetailsGroupFragment ...LoanDetailsHeaderFragment ...LoanDetailsKeyValuesFragment ...LoanDetailsLoanApplicationStatusFragment ...LoanDetailsLoanProgressFragment ...LoanDetailsLoanTaskFragment ...LoanDetailsUploadButtonsFragment ...LoanDetailsRequestInfoFragment ...LoanDetailsButtonFragment } }  fragment LoanDetailsFragment on LoanDetailsResult { __typename ...LoanDetailsContextFragment ...LoanDetailsRowsFragment }"
        }
    }
}

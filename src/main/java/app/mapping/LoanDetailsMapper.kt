/*
 * Turns GraphQL loan details responses into the app's LoanDetailItem list models. Each of the four
 * map*SectionItems entry points reaches into a different query's data, then hands its
 * LoanDetailsFragment to mapSectionItems. That function reads the shared LoanDetailsContext once
 * and passes it down through mapSectionItem to the per-row builders, which take loan, loan app and
 * folder guids from it. Rows are dispatched on their GraphQL __typename. A group row recurses
 * through mapItemsForId, which also stamps its rows with a shared id.
 */
package app.mapping

import app.network.ApiResponse
import app.contact.AssignmentContact
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import app.graphql.LoanDetailsLoanDocFolderQuery
import app.graphql.LoanDetailsLoanDocumentsQuery
import app.graphql.LoanDetailsLoanProgressQuery
import app.graphql.LoanDetailsQuery
import app.loan.graphql.LoanDetailsAddLoanTaskFragment
import app.loan.graphql.LoanDetailsBorrowerTasksFragment
import app.loan.graphql.LoanDetailsButtonFragment
import app.loan.graphql.LoanDetailsContextFragment.LoanDetailsContext
import app.loan.graphql.LoanDetailsCustomFormRequestFragment
import app.loan.graphql.LoanDetailsDisclosuresFragment
import app.loan.graphql.LoanDetailsDividerFragment
import app.loan.graphql.LoanDetailsFragment
import app.loan.graphql.LoanDetailsGrantOrRevokeAccessFragment
import app.loan.graphql.LoanDetailsGroupFragment
import app.loan.graphql.LoanDetailsHeaderFragment
import app.loan.graphql.LoanDetailsKeyValuesFragment
import app.loan.graphql.LoanDetailsLoanApplicationStatusFragment
import app.loan.graphql.LoanDetailsLoanDocFolderFragment
import app.loan.graphql.LoanDetailsLoanDocFragment
import app.loan.graphql.LoanDetailsLoanProgressFragment
import app.loan.graphql.LoanDetailsLoanTaskFragment
import app.loan.graphql.LoanDetailsRequestInfoFragment
import app.loan.graphql.LoanDetailsRowsFragment
import app.loan.graphql.LoanDetailsUploadButtonsFragment
import app.loan2.ActionOption
import app.loan2.Assignment
import app.loan2.AssignmentStatus
import app.loan2.LoanDetailItem.LoanDetailLanleVan
import app.loan2.LoanDetailItem.LoanDetailButton
import app.loan2.LoanDetailItem.LoanDetailDivider
import app.loan2.LoanDetailItem.LoanDetailGrantOrRevokeAccess
import app.loan2.LoanDetailItem.LoanDetailGroup
import app.loan2.LoanDetailItem.LoanDetailHeader
import app.loan2.LoanDetailItem.LoanDetailKeyValue
import app.loan2.LoanDetailItem.LoanDetailLoanAppStatus
import app.loan2.LoanDetailItem.LoanDetailLoanProgress
import app.loan2.LoanDetailItem.LoanDetailLoanTask
import app.loan2.LoanDetailItem.LoanDetailRequestInfo
import app.loan2.LoanDetailItem.LoanDetailsUploadButtons
import app.loan2.LoanDetailItem
import app.loan2.LoanDoc
import app.loan2.LoanKey
import app.loans3.LoanType
import java.util.Calendar

/**
 * Picks the task builder by the nested task's __typename and passes the context only to builders
 * that need loan or loan app guids. An unknown typename yields an empty LoanDetailLoanTask rather
 * than null.
 */
fun LoanDetailsLoanTaskFragment.OnLoanDetailsLoanTask.loanTaskItem(context: LoanDetailsContext?): LoanDetailItem {
    // The CONTINUE_LOAN_APP case is built inline. All three of its fields are null when the
    // onLoanDetailsContinueLoanApp inline fragment is absent.
    return when (task.__typename) {
        "DisclosureAssignment" -> task.loanDetailsDisclosuresFragment.disclosureAssignmentItem()
        "LoanDetailsAddLoanTask" -> task.loanDetailsAddLoanTaskFragment.addTaskItem(context)
        "CustomFormRequest" -> task.loanDetailsCustomFormRequestFragment.customFormRequestItem()
        "LoanDetailsContinueLoanApp" -> LoanDetailLoanTask(
            type = LoanDetailLoanTask.LoanTaskType.CONTINUE_LOAN_APP,
            name = task.loanDetailsContinueLoanAppFragment.onLoanDetailsContinueLoanApp?.title,
            statusMessage = task.loanDetailsContinueLoanAppFragment.onLoanDetailsContinueLoanApp?.description,
            loanAppGuid = task.loanDetailsContinueLoanAppFragment.onLoanDetailsContinueLoanApp?.guid
        )
        "LoanDoc" -> task.loanDetailsLoanDocFragment.loanDocItem(context)
        "LoanDocFolder" -> task.loanDetailsLoanDocFolderFragment.loanDocFolderItem(context)
        else -> LoanDetailLoanTask()
    }
}

/**
 * A completed form with a loan document has a document to view.
 */
fun LoanDetailsCustomFormRequestFragment.customFormRequestItem(): LoanDetailItem {
    // hasViewableLoanDoc is true only when a completed loan doc object is present. completed falls
    // back to false when the inline fragment or its flag is null.
    return LoanDetailLoanTask(
        type = LoanDetailLoanTask.LoanTaskType.CUSTOM_FORM_REQUEST,
        guid = onCustomFormRequest?.formRequestGuid,
        name = onCustomFormRequest?.formRequestName,
        hasViewableLoanDoc = onCustomFormRequest?.formRequestCompletedLoanDoc != null,
        completed = onCustomFormRequest?.formRequestIsCompleted ?: false
    )
}

/**
 * Builds a LOAN_DOC_FOLDER task. The folder fields come from the fragment, while loanGuid and
 * loanAppGuid come from the context and are null without one.
 */
fun LoanDetailsLoanDocFolderFragment.loanDocFolderItem(context: LoanDetailsContext?): LoanDetailItem {
    // completed compares the lowercased folder status with "completed", so "COMPLETED" gives true,
    // while a null status gives null == "completed", which is false.
    return LoanDetailLoanTask(
        type = LoanDetailLoanTask.LoanTaskType.LOAN_DOC_FOLDER,
        guid = onLoanDocFolder?.folderGuid,
        name = onLoanDocFolder?.folderName,
        status = onLoanDocFolder?.folderStatus,
        statusMessage = onLoanDocFolder?.status_message,
        completed = onLoanDocFolder?.folderStatus?.lowercase() == "completed",
        loanGuid = context?.loanGuid,
        loanAppGuid = context?.loanAppGuid
    )
}

/**
 * completed here is a lowercase match on "complete". Every LoanDoc string field falls back to an
 * empty string when the inline fragment is missing. name and title both take loanDocName. An
 * unparseable or null status becomes AssignmentStatus.UNDEFINED. Both LoanKeys are always created,
 * with an empty guid when the context lacks one.
 */
fun LoanDetailsLoanDocFragment.loanDocItem(context: LoanDetailsContext?): LoanDetailItem = LoanDetailLoanTask(
    type = LoanDetailLoanTask.LoanTaskType.LOAN_DOC,
    status = onLoanDoc?.status,
    completed = onLoanDoc?.status?.lowercase() == "complete",
    doc = LoanDoc(
        guid = onLoanDoc?.loanDocGuid ?: "",
        name = onLoanDoc?.loanDocName ?: "",
        id = onLoanDoc?.loanDocId ?: "",
        title = onLoanDoc?.loanDocName ?: "",
        image_url = onLoanDoc?.image_url ?: "",
        status = AssignmentStatus.parse(onLoanDoc?.status) ?: AssignmentStatus.UNDEFINED,
        notes = onLoanDoc?.notes ?: "",
        can_view = onLoanDoc?.can_view ?: false,
        loanID = LoanKey(LoanType.LOAN, context?.loanGuid ?: ""),
        loanAppID = LoanKey(LoanType.LOAN_APP, context?.loanAppGuid ?: "")
    )
)

/**
 * Maps the borrower task row without a context, so the resulting item carries no loan or loan app
 * guids.
 */
fun LoanDetailsBorrowerTasksFragment.lanleVanItem(): LoanDetailItem {
    // Only EvidenceOfInsuranceTask is mapped. Any other or null typename yields an empty
    // LoanDetailLanleVan.
    return when (onLoanDetailsLanleVan?.task?.__typename) {
        "EvidenceOfInsuranceTask" -> {
            // Reads the insurance fragment once. Every field below is null-safe against it, and
            // completed defaults to false.
            val etasks = onLoanDetailsLanleVan?.task?.evidenceOfInsuranceTaskFragment
            LoanDetailLanleVan(
                type = LoanDetailLanleVan.LanleVanType.EVIDENCE_OF_INSURANCE,
                guid = etasks?.onEvidenceOfInsuranceTask?.guid,
                completed = etasks?.onEvidenceOfInsuranceTask?.completed ?: false,
                activationRoute = etasks?.onEvidenceOfInsuranceTask?.activationRoute
            )
        }

        else -> LoanDetailLanleVan()
    }
}

/**
 * Builds a DISCLOSURE_ASSIGNMENT task that embeds a full Assignment. The guid, the name and the
 * completed flag are shared by the task and its assignment. On the task, status defaults to an
 * empty string. The assignment always receives a non-null assignee and a non-null actionOptions
 * list.
 */
fun LoanDetailsDisclosuresFragment.disclosureAssignmentItem(): LoanDetailItem {
    // The assignee's contact type "loan_borrower" is rewritten to "borrower" before
    // ContactType.fromKey. A null type is looked up as an empty key. Any key that fromKey cannot
    // resolve falls back to APP_USER. The full name goes into firstName and lastName stays empty.
    // A missing assignee produces a blank APP_USER contact, and a null option list becomes
    // emptyList().
    return LoanDetailLoanTask(
        type = LoanDetailLoanTask.LoanTaskType.DISCLOSURE_ASSIGNMENT,
        guid = onDisclosureAssignment?.disclosuresGuid,
        name = onDisclosureAssignment?.disclosuresName,
        sublabel = onDisclosureAssignment?.disclosuresSublabel,
        status = onDisclosureAssignment?.disclosureStatus ?: "",
        assignment = Assignment(
            guid = onDisclosureAssignment?.disclosuresGuid ?: "",
            label = onDisclosureAssignment?.disclosuresName ?: "",
            assignee = onDisclosureAssignment?.assignee?.let { assignee ->
                AssignmentContact(
                    contactID = ContactId(
                        ContactType.fromKey(
                            (if (assignee.assigneeContactType == "loan_borrower") "borrower" else assignee.assigneeContactType) ?: ""
                        ) ?: ContactType.APP_USER
                    ),
                    firstName = assignee.assigneefullName ?: "",
                    lastName = "",
                    email = assignee.assigneeEmail ?: "",
                    unformattedPhone = assignee.assigneePhone ?: ""
                )
            } ?: AssignmentContact(
                contactID = ContactId(ContactType.APP_USER),
                firstName = "",
                lastName = "",
                email = "",
                unformattedPhone = ""
            ),
            completed = onDisclosureAssignment?.disclosuresCompleted ?: false,
            actionOptions = onDisclosureAssignment?.disclosuresUserAssignments?.map {
                // A null option entry still produces an ActionOption, with empty label, type and
                // style.
                ActionOption(
                    label = it?.assignmentLabel ?: "",
                    type = it?.assignmentType ?: "",
                    style = it?.assignmentStyle ?: ""
                )
            } ?: emptyList()
        ),
        completed = onDisclosureAssignment?.disclosuresCompleted ?: false
    )
}

/**
 * Returns one LoanDetailKeyValue for each pair, in server order, and an empty list when there are
 * no pairs. That is why callers add each item separately instead of adding the list.
 */
fun LoanDetailsKeyValuesFragment.OnLoanDetailsKeyValues.keyValueItems() = keyValues.map {
    // The raw type string is converted by ValueType.fromKey. key and value are copied unchanged.
    LoanDetailKeyValue(
        key = it.key,
        value = it.value,
        valueType = LoanDetailKeyValue.ValueType.fromKey(it.type)
    )
}

/**
 * Builds an ADD_TASK task. The loan and loan app guids come from the context, while borrowerID
 * comes from the fragment itself.
 */
fun LoanDetailsAddLoanTaskFragment.addTaskItem(context: LoanDetailsContext?): LoanDetailItem = LoanDetailLoanTask(
    type = LoanDetailLoanTask.LoanTaskType.ADD_TASK,
    name = onLoanDetailsAddLoanTask?.title,
    loanAppGuid = context?.loanAppGuid,
    loanGuid = context?.loanGuid,
    borrowerID = onLoanDetailsAddLoanTask?.borrowerId
)

/**
 * Every divider maps to the same LoanDetailDivider(true), whatever the fragment's content.
 */
fun LoanDetailsDividerFragment.OnLoanDetailsDivider.dividerItem(): LoanDetailItem = LoanDetailDivider(true)

/**
 * Unlike most builders, this one takes loanGuid from the fragment's own grantOrRevokeLoanGuid
 * field instead of from the context.
 */
fun LoanDetailsGrantOrRevokeAccessFragment.OnLoanDetailsGrantOrRevokeAccess.grantOrRevokeAccessItem(): LoanDetailItem =
    LoanDetailGrantOrRevokeAccess(
        partnerHasAccess = partnerHasAccess,
        title = title,
        actionText = actionText,
        loanGuid = grantOrRevokeLoanGuid
    )

/**
 * Maps the group's rows through mapItemsForId with the current time's Date.toString() as the
 * shared row id. The rows are stored as a mutable copy.
 */
fun LoanDetailsGroupFragment.OnLoanDetailsGroup.groupItem(context: LoanDetailsContext?): LoanDetailItem {
    // Rows of the group are tagged with the timestamp, the group itself with "group" + timestamp
    val groupValue = Calendar.getInstance().time.toString()
    return LoanDetailGroup(
        title = title,
        list = rows.mapItemsForId(context, groupValue).toMutableList()
    ).apply {
        // Set after construction so the group's id is the rows' tag with a "group" prefix, e.g.
        // rows "Mon Jan 01 10:00:00 UTC 2024" and group "groupMon Jan 01 10:00:00 UTC 2024".
        id = "group$groupValue"
    }
}

/**
 * A null badgeCount becomes 0. The header type string is resolved by HeaderType.fromKey, and both
 * guids come from the fragment.
 */
fun LoanDetailsHeaderFragment.OnLoanDetailsHeader.headerItem(): LoanDetailItem = LoanDetailHeader(
    title = title,
    type = LoanDetailHeader.HeaderType.fromKey(type),
    badgeCount = badgeCount ?: 0,
    loanGuid = headerLoanGuid,
    loanAppGuid = loanAppGuid,
)

/**
 * Display fields come from the fragment. loanAppGuid comes only from the context, so it is null
 * when the response has no context.
 */
fun LoanDetailsLoanApplicationStatusFragment.OnLoanDetailsLoanApplicationStatus.loanApplicationStatusItem(context: LoanDetailsContext?): LoanDetailItem =
    LoanDetailLoanAppStatus(
        title = title,
        description = description,
        buttonText = buttonText,
        allowChanges = allowChanges,
        useEmbedded = useEmbedded,
        loanAppGuid = context?.loanAppGuid
    )

/**
 * Only title and button text come from the fragment. loanGuid is taken from the context.
 */
fun LoanDetailsRequestInfoFragment.OnLoanDetailsRequestInfo.requestInfoItem(context: LoanDetailsContext?): LoanDetailItem =
    LoanDetailRequestInfo(
        title = title,
        buttonText = buttonText,
        loanGuid = context?.loanGuid
    )

/**
 * Apart from the disabled state and its message, every id comes from the context: folder, loan,
 * loan app and app user. All of them are null without one.
 */
fun LoanDetailsUploadButtonsFragment.OnLoanDetailsUploadButtons.uploadButtonsItem(context: LoanDetailsContext?): LoanDetailItem =
    LoanDetailsUploadButtons(
        disabled = disabled,
        disabledMessage = disabledMessage,
        folderGuid = context?.loanDocFolderGuid,
        loanGuid = context?.loanGuid,
        loanAppGuid = context?.loanAppGuid,
        appUserGuid = context?.appUserGuid
    )

/**
 * The == true checks turn a null isCurrentMilestone or completed into false. A missing milestone
 * definition gives an empty name and description, and step -1, which also covers a null step.
 */
fun LoanDetailsLoanProgressFragment.OnLoanDetailsLoanProgress.loanProgressItem(): LoanDetailItem =
    LoanDetailLoanProgress(
        displaySmaller = displaySmaller,
        displayAccessory = displayAccessory,
        totalMileStoneCount = totalMilestoneCount,
        status = this.milestone.status,
        isCurrentMilestone = this.milestone.isCurrentMilestone == true,
        completed = this.milestone.completed == true,
        loanGuid = this.loanGuid,
        name = this.milestone.loan_milestone_definition?.name ?: "",
        description = this.milestone.loan_milestone_definition?.description ?: "",
        step = this.milestone.loan_milestone_definition?.step ?: -1
    )

/**
 * Only the "createNewLoanApp" action is recognised.
 */
fun LoanDetailsButtonFragment.OnLoanDetailsButton.buttonItem(): LoanDetailItem =
    if (action == "createNewLoanApp") {
        LoanDetailButton(
            title = title,
            icon = icon,
            action = LoanDetailButton.ButtonAction.CREATE_NEW_LOAN_APP
        )
    } else {
        // Any other action, including null, yields a LoanDetailButton with no title, icon or
        // action.
        LoanDetailButton()
    }

/**
 * The four mappers below differ only in the query type and the path to its LoanDetailsFragment. A
 * null anywhere on that path reaches mapSectionItems as a null receiver and produces an empty
 * list.
 */
fun mapCSectionItems(response: ApiResponse<LoanDetailsQuery.Data>) =
    response.data?.getLoanDetails()?.getLoanDetailsFragment().mapSectionItems()

/**
 * Same mapping as above, reached through the documents query's loanDetails property.
 */
fun mapASectionItems(response: ApiResponse<LoanDetailsLoanDocumentsQuery.Data>) =
    response.data?.loanDetails?.loanDetailsFragment.mapSectionItems()

/**
 * Same mapping, applied to the doc folder query's LoanDetailsData.
 */
fun mapZSectionItems(response: ApiResponse<LoanDetailsLoanDocFolderQuery.LoanDetailsData>) =
    response.data?.loanDetails?.loanDetailsFragment.mapSectionItems()

/**
 * Same mapping, applied to the loan progress query's data.
 */
fun mapBSectionItems(response: ApiResponse<LoanDetailsLoanProgressQuery.Data>) =
    response.data?.loanDetails?.loanDetailsFragment.mapSectionItems()

/** The rows of a loan details result, each mapped with the result's context. */
private fun LoanDetailsFragment?.mapSectionItems() = mutableListOf<LoanDetailItem?>().apply {
    // The context is read once and shared by every row. Builders that need guids get null when the
    // context is missing.
    val context = this@mapSectionItems?.loanDetailsContextFragment?.loanDetailsContext
    // A row can add zero, one or several entries. For example, a key values row with three pairs
    // adds three items.
    this@mapSectionItems?.loanDetailsRowsFragment?.loanDetailsRows?.forEach { row ->
        addAll(row.mapSectionItem(context))
    }
}.toList()

/**
 * Maps one top-level row to a list of items. A row whose inline fragment is absent adds a single
 * null entry through add(null), except for key values rows, which add nothing.
 */
fun LoanDetailsRowsFragment.LoanDetailsRow.mapSectionItem(context: LoanDetailsContext?): List<LoanDetailItem?> =
    mutableListOf<LoanDetailItem?>().apply {
        // An unrecognised __typename adds an empty LoanDetailKeyValue placeholder, so the row
        // still takes up one entry.
        when (__typename) {
            "LoanDetailsGroup" -> add(loanDetailsGroupFragment.onLoanDetailsGroup?.groupItem(context))
            "LoanDetailsHeader" -> add(loanDetailsHeaderFragment.onLoanDetailsHeader?.headerItem())
            "LoanDetailsKeyValues" -> loanDetailsKeyValuesFragment.onLoanDetailsKeyValues?.keyValueItems()
                ?.forEach { item -> add(item) }
            "LoanDetailsLoanApplicationStatus" -> add(
                loanDetailsLoanApplicationStatusFragment.onLoanDetailsLoanApplicationStatus?.loanApplicationStatusItem(
                    context
                )
            )
            "LoanDetailsLanleVan" -> add(loanDetailsBorrowerTasksFragment.lanleVanItem())
            "LoanDetailsLoanProgress" -> add(loanDetailsLoanProgressFragment.onLoanDetailsLoanProgress?.loanProgressItem())
            "LoanDetailsGrantOrRevokeAccess" -> add(loanDetailsGrantOrRevokeAccessFragment.onLoanDetailsGrantOrRevokeAccess?.grantOrRevokeAccessItem())
            "LoanDetailsDivider" -> add(loanDetailsDividerFragment.onLoanDetailsDivider?.dividerItem())
            "LoanDetailsLoanTask" -> add(loanDetailsLoanTaskFragment.onLoanDetailsLoanTask?.loanTaskItem(context))
            "LoanDetailsRequestInfo" -> add(loanDetailsRequestInfoFragment.onLoanDetailsRequestInfo?.requestInfoItem(context))
            "LoanDetailsButton" -> add(loanDetailsButtonFragment.onLoanDetailsButton?.buttonItem())
            "LoanDetailsUploadButtons" -> add(loanDetailsUploadButtonsFragment.onLoanDetailsUploadButtons?.uploadButtonsItem(context))
            else -> add(LoanDetailKeyValue())
        }
    }

/**
 * Maps a group's rows with the same dispatch as mapSectionItem, except that there is no
 * "LoanDetailsGroup" case. A nested group therefore falls into the else branch and becomes an
 * empty LoanDetailKeyValue.
 */
fun List<LoanDetailsGroupFragment.Row>.mapItemsForId(
    context: LoanDetailsContext?,
    id: String
): List<LoanDetailItem?> {
    val mapped = mutableListOf<LoanDetailItem?>().apply {
        this@mapItemsForId.forEach {
            when (it.__typename) {
                "LoanDetailsHeader" -> add(it.loanDetailsHeaderFragment.onLoanDetailsHeader?.headerItem())
                "LoanDetailsKeyValues" -> it.loanDetailsKeyValuesFragment.onLoanDetailsKeyValues?.keyValueItems()
                    ?.forEach { item -> add(item) }
                "LoanDetailsLoanApplicationStatus" -> add(
                    it.loanDetailsLoanApplicationStatusFragment.onLoanDetailsLoanApplicationStatus?.loanApplicationStatusItem(
                        context
                    )
                )
                "LoanDetailsLanleVan" -> add(it.loanDetailsBorrowerTasksFragment.lanleVanItem())
                "LoanDetailsLoanProgress" -> add(it.loanDetailsLoanProgressFragment.onLoanDetailsLoanProgress?.loanProgressItem())
                "LoanDetailsGrantOrRevokeAccess" -> add(it.loanDetailsGrantOrRevokeAccessFragment.onLoanDetailsGrantOrRevokeAccess?.grantOrRevokeAccessItem())
                "LoanDetailsDivider" -> add(it.loanDetailsDividerFragment.onLoanDetailsDivider?.dividerItem())
                "LoanDetailsLoanTask" -> add(
                    it.loanDetailsLoanTaskFragment.onLoanDetailsLoanTask?.loanTaskItem(
                        context
                    )
                )
                "LoanDetailsRequestInfo" -> add(
                    it.loanDetailsRequestInfoFragment.onLoanDetailsRequestInfo?.requestInfoItem(
                        context
                    )
                )
                "LoanDetailsButton" -> add(it.loanDetailsButtonFragment.onLoanDetailsButton?.buttonItem())
                "LoanDetailsUploadButtons" -> add(
                    it.loanDetailsUploadButtonsFragment.onLoanDetailsUploadButtons?.uploadButtonsItem(
                        context
                    )
                )
                else -> add(LoanDetailKeyValue())
            }
        }
    }
    // onEach assigns the given id to every non-null item and returns the same list. Null entries
    // are kept in the list but get no id.
    return mapped.onEach { it?.id = id }
}

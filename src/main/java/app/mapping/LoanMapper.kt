/*
 * Converts two GraphQL result shapes, a loan application and a loan, into the shared loan.SylaVio
 * model, tagged LOAN_APPLICATION or LOAN. The public extensions toApplication and toLoan fill the
 * top-level fields and call the private helpers for people, the application overview and status,
 * milestones, partners, disclosure assignments and history logs. Helpers come in pairs where the
 * two GraphQL shapes produce distinct types with the same fields. Missing nested values mostly
 * become empty strings, zero counts or null fields instead of failing.
 */
package app.mapping

import app.loan.graphql.LoanAppSylaVio
import app.loan.graphql.LoanAppOverview
import app.loan.graphql.SylaVio
import app.loan.graphql.SylaVioPartnerFragment
import app.model.LO1003HistoryLog as LoanHistoryLog
import app.util.isFalsy
import app.util.isTruthy
import loan.Borrower
import loan.DisclosureAssignment
import loan.LoanMilestone
import loan.SylaVio.SylaVioType
import loan.Partner

/**
 * The name tries appUser's name, then defaultName, then "". The id and guid come only from
 * appUser, so with appUser null the name is defaultName and both ids are empty.
 */
private fun toBorrowerInfo(appUser: LoanAppSylaVio.AppUser?, defaultName: String?) = Borrower(
    name = appUser?.name ?: defaultName ?: "",
    id = appUser?.id.orEmpty(),
    guid = appUser?.guid.orEmpty(),
    borrowerType = Borrower.BorrowerType.Borrower,
)

/**
 * The name is the linked app user's name, else the overview's full_name, else "". The id and guid
 * come only from app_user, so a borrower with just a full_name gets empty ids. A null borrower
 * still yields a Borrower with empty fields.
 */
private fun toBorrower(borrower: SylaVio.Borrower?) = Borrower(
    name = borrower?.borrowerOverview?.app_user?.name
        ?: borrower?.borrowerOverview?.full_name.orEmpty(),
    id = borrower?.borrowerOverview?.app_user?.id.orEmpty(),
    guid = borrower?.borrowerOverview?.app_user?.guid.orEmpty(),
    borrowerType = Borrower.BorrowerType.Borrower,
)

/**
 * Same fallbacks as toBorrower, but typed CoBorrower. Because a null coBorrower still produces an
 * object, toLoan always sets a non-null coBorrower.
 */
private fun toCoBorrower(coBorrower: SylaVio.CoBorrower?) = Borrower(
    name = coBorrower?.borrowerOverview?.app_user?.name
        ?: coBorrower?.borrowerOverview?.full_name.orEmpty(),
    id = coBorrower?.borrowerOverview?.app_user?.id.orEmpty(),
    guid = coBorrower?.borrowerOverview?.app_user?.guid.orEmpty(),
    borrowerType = Borrower.BorrowerType.CoBorrower,
)

/**
 * Copies the started, rejected and submitted flags for the application query's status type.
 */
private fun toEmploymentInfo(result: LoanAppSylaVio.Status): loan.LoanAppOverview.Status =
    loan.LoanAppOverview.Status(
        started = result.started,
        rejected = result.rejected,
        submitted = result.submitted
    )

/**
 * Overload for the overview fragment's status type, with the same field copy as the one above.
 */
private fun toEmploymentInfo(result: LoanAppOverview.Status): loan.LoanAppOverview.Status =
    loan.LoanAppOverview.Status(
        started = result.started,
        rejected = result.rejected,
        submitted = result.submitted
    )

/**
 * Only reached through user_loan_app?.let, so a missing user_loan_app leaves loanApp null. With 6
 * phases complete out of 5 total, currentPhase is 5.
 */
private fun toFinancials(financials: SylaVio.UserLoanApp) = loan.LoanAppOverview(
    submittedDate = financials.loanAppOverview.submitted_at,
    allowCreditOrder = financials.loanAppOverview.allow_credit_order,
    allowPreApproval = financials.loanAppOverview.allow_pre_approval,
    allowPrequal = financials.loanAppOverview.allow_prequal,
    allowReturn = financials.loanAppOverview.allow_return,
    guid = financials.loanAppOverview.guid,
    // Completed phases are capped at the total number of phases
    currentPhase = minOf(financials.loanAppOverview.phases_complete, financials.loanAppOverview.total_phases),
    status = toEmploymentInfo(financials.loanAppOverview.status),
    statusMessage = financials.loanAppOverview.status_message,
)

/**
 * Keeps the current-milestone flag. The definition name is null when loan_milestone_definition is
 * missing, but the Definition object is still created.
 */
private fun toAssetRecord(loanMilestone: SylaVio.LoanMilestone) = LoanMilestone(
    isCurrentMilestone = loanMilestone.isCurrentMilestone,
    definition = LoanMilestone.Definition(
        name = loanMilestone.loan_milestone_definition?.name
    )
)

/**
 * The application's top-level allow flags, guid and phase data fill both the SylaVio and its
 * embedded loanApp, so those values appear twice. The borrower is read without a null check, and
 * its full_name is only a fallback name behind app_user. History is null when user_loan_app_logs
 * is null; otherwise null logs are dropped.
 */
fun LoanAppSylaVio.toApplication() = loan.SylaVio(
    id = id,
    guid = guid,
    name = borrower_name,
    type = SylaVioType.LOAN_APPLICATION,
    allowCreditOrder = allow_credit_order,
    allowPrequal = allow_prequal,
    allowPreApproval = allow_pre_approval,
    allowVOAOrder = allow_voa_order,
    hasVOAOrder = has_voa_order,
    pendingVOAOrders = pending_voa_orders,
    needingReportApprovalVOAOrders = needing_report_approval_voa_orders,
    borrower = toBorrowerInfo(app_user, borrower.full_name),
    loanApp = loan.LoanAppOverview(
        submittedDate = submitted_at,
        allowCreditOrder = allow_credit_order,
        allowPreApproval = allow_pre_approval,
        allowPrequal = allow_prequal,
        allowReturn = allow_return,
        guid = guid,
        // Completed phases are capped at the total number of phases
        currentPhase = minOf(phases_complete, total_phases),
        status = toEmploymentInfo(status),
        statusMessage = status_message,
    ),
    prequalSentDate = prequal_sent_date,
    preappSentDate = preapp_sent_date,
    loanAppHistory = user_loan_app_logs?.toRelatedParties(),
)

/**
 * Null counts default to 0. The people go into borrower and coBorrower.
 * partners and loanMilestones keep null entries in place rather than dropping them.
 * appraisalOrdersCount adds up, over non-null appraisals, the history nodes where
 * isServicerRead.isFalsy() holds. For example, appraisals with 3 and 1 such nodes give 4.
 */
fun SylaVio.toLoan(): loan.SylaVio =
    loan.SylaVio(
        id = id,
        guid = guid,
        name = borrower_full_name,
        type = SylaVioType.LOAN,
        allowCreditOrder = allow_credit_order,
        allowPrequal = allow_prequal,
        allowPreApproval = allow_pre_approval,
        allowVOAOrder = allow_voa_order,
        hasVOAOrder = has_voa_order,
        pendingVOAOrders = pending_voa_orders,
        needingReportApprovalVOAOrders = needing_report_approval_voa_orders ?: 0,
        prequalSentDate = prequal_sent_date,
        preappSentDate = preapp_sent_date,
        latestLoanDocUploadDate = latest_loan_doc_upload,
        borrower = toBorrower(borrower),
        coBorrower = toCoBorrower(co_borrower),
        loanApp = user_loan_app?.let(::toFinancials),
        partners = partners?.map { it?.sylaVioPartnerFragment?.toContact() },
        buyerAgent = buyer_agent?.partner?.sylaVioPartnerFragment?.toContact(),
        sellerAgent = seller_agent?.partner?.sylaVioPartnerFragment?.toContact(),
        loanMilestones = loan_milestones.map { it?.let(::toAssetRecord) },
        loanAmount = loan_amount,
        disclosureAlertCount = disclosure_alert_count ?: 0,
        disclosureAssignments = disclosure_assignments?.toRelatedLoans(),
        hasDisclosurePackages = has_disclosure_packages.isTruthy(),
        loanType = loan_type,
        loanProgram = loan_program,
        loanPurpose = loan_purpose,
        loanAppHistory = user_loan_app?.loanAppOverview?.user_loan_app_logs?.toRelatedParties2(),
        appraisalCount = appraisals?.filterNotNull()?.size ?: 0,
        appraisalUnreadCount = appraisals?.filterNotNull()?.sumOf { it.appraisal_histories?.nodes?.count { node -> node?.servicer_read.isFalsy() } ?: 0 } ?: 0
    )

/**
 * The partner's name field goes to firstName and last_name goes to lastName.
 */
private fun SylaVioPartnerFragment.toContact() = Partner(
    firstName = name,
    lastName = last_name,
    profileImageUrl = profile_img_url,
)

/**
 * Makes one DisclosureAssignment per entry from created_at, started_at and completed_at, passed by
 * position. The list element type is non-null, so there is no filtering here.
 */
private fun List<SylaVio.DisclosureAssignment>.toRelatedLoans() =
    map { DisclosureAssignment(it.created_at, it.started_at, it.completed_at) }

/**
 * Drops null log entries and copies id, label and created_at into a history log.
 */
private fun List<LoanAppSylaVio.UserLoanAppLog?>.toRelatedParties() =
    mapNotNull { it?.let { LoanHistoryLog(id = it.id, label = it.label, createdAt = it.created_at) } }

/**
 * Same mapping as toRelatedParties, for the overview fragment's log type used by toLoan.
 */
private fun List<LoanAppOverview.UserLoanAppLog?>.toRelatedParties2() =
    mapNotNull { it?.let { LoanHistoryLog(id = it.id, label = it.label, createdAt = it.created_at) } }

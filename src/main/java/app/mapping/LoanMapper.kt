package app.mapping

import app.loan.graphql.LoanAppSylaVio
import app.loan.graphql.LoanAppOverview
import app.loan.graphql.SylaVio
import app.loan.graphql.SylaVioPartnerFragment
import app.model.LoanHistoryLog
import app.util.isFalsy
import app.util.isTruthy
import loan.Borrower
import loan.DisclosureAssignment
import loan.LoanMilestone
import loan.SylaVio.SylaVioType
import loan.Partner

/**
 * The name falls back from the app user's name to defaultName, then to an empty string. With no
 * app user, id and guid are empty strings.
 */
private fun toBorrowerInfo(appUser: LoanAppSylaVio.AppUser?, defaultName: String?) = Borrower(
    name = appUser?.name ?: defaultName ?: "",
    id = appUser?.id.orEmpty(),
    guid = appUser?.guid.orEmpty(),
    type = Borrower.BorrowerType.Borrower,
)

/**
 * A missing borrower still yields a Borrower with empty strings. The linked app user's name wins
 * over the overview's fullName.
 */
private fun toBorrower(borrower: SylaVio.Borrower?) = Borrower(
    name = borrower?.borrowerOverview?.appUser?.name
        ?: borrower?.borrowerOverview?.fullName.orEmpty(),
    id = borrower?.borrowerOverview?.appUser?.id.orEmpty(),
    guid = borrower?.borrowerOverview?.appUser?.guid.orEmpty(),
    type = Borrower.BorrowerType.Borrower,
)

/**
 * Same as toBorrower but typed CoBorrower, so coBorrowerInfo is never null, even when the loan has
 * no co-borrower.
 */
private fun toCoBorrower(coBorrower: SylaVio.CoBorrower?) = Borrower(
    name = coBorrower?.borrowerOverview?.appUser?.name
        ?: coBorrower?.borrowerOverview?.fullName.orEmpty(),
    id = coBorrower?.borrowerOverview?.appUser?.id.orEmpty(),
    guid = coBorrower?.borrowerOverview?.appUser?.guid.orEmpty(),
    type = Borrower.BorrowerType.CoBorrower,
)

/**
 * There are two overloads because the two query types generate distinct Status classes. Both copy
 * the same three flags.
 */
private fun toEmploymentInfo(result: LoanAppSylaVio.Status): loan.LoanAppOverview.Status =
    loan.LoanAppOverview.Status(
        isStarted = result.isStarted,
        isRejected = result.isRejected,
        isSubmitted = result.isSubmitted
    )

private fun toEmploymentInfo(result: LoanAppOverview.Status): loan.LoanAppOverview.Status =
    loan.LoanAppOverview.Status(
        isStarted = result.isStarted,
        isRejected = result.isRejected,
        isSubmitted = result.isSubmitted
    )

private fun toFinancials(financials: SylaVio.UserLoanApp) = loan.LoanAppOverview(
    submittedAt = financials.loanAppOverview.submittedAt,
    allowCreditOrder = financials.loanAppOverview.allowCreditOrder,
    allowPreApproval = financials.loanAppOverview.allowPreApproval,
    allowPreQual = financials.loanAppOverview.isAllowPrequal,
    allowReturn = financials.loanAppOverview.isAllowReturn,
    guid = financials.loanAppOverview.guid,
    // Completed phases are capped at the total number of phases
    phasesComplete = minOf(financials.loanAppOverview.phasesComplete, financials.loanAppOverview.totalPhases),
    status = toEmploymentInfo(financials.loanAppOverview.status),
    statusMessage = financials.loanAppOverview.statusMessage,
)

/**
 * The milestone name is null when the definition is missing.
 */
private fun toAssetRecord(loanMilestone: SylaVio.LoanMilestone) = LoanMilestone(
    isCurrentMilestone = loanMilestone.isCurrentMilestone,
    loanDefinition = LoanMilestone.Definition(
        name = loanMilestone.loanMilestoneDefinition?.name
    )
)

/**
 * Builds an application-type overview. loanApp comes from this object's own top-level fields, not
 * from a nested object. history is null when there are no logs.
 */
fun LoanAppSylaVio.toApplication() = loan.SylaVio(
    loanId = id,
    guid = guid,
    loanName = borrowerName,
    type = SylaVioType.LOAN_APPLICATION,
    allowCreditOrder = allowCreditOrder,
    allowPreQual = isAllowPrequal,
    allowPreApproval = allowPreApproval,
    allowVOAOrder = isAllowVoaOrder,
    hasVOAOrder = hasVoaOrder,
    pendingVOAOrders = pendingVoaOrders,
    needingReportApprovalVOAOrders = neededReportApprovalVoaOrders,
    borrowerInfo = toBorrowerInfo(appUser, borrower.name),
    loanApp = loan.LoanAppOverview(
        submittedAt = submittedAt,
        allowCreditOrder = allowCreditOrder,
        allowPreApproval = allowPreApproval,
        allowPreQual = isAllowPrequal,
        allowReturn = isAllowReturn,
        guid = guid,
        // Completed phases are capped at the total number of phases
        phasesComplete = minOf(phasesComplete, totalPhases),
        status = toEmploymentInfo(status),
        statusMessage = statusMessage,
    ),
    prequalSentDate = prequalSentDate,
    preappSentDate = preappSentDate,
    history = userLoanAppLogs?.toRelatedParties(),
)

/**
 * Null counts default to 0. The people go into borrowerInfo and coBorrowerInfo, while borrower
 * stays null. partners and loanMilestones keep null entries in place rather than dropping them.
 * appraisalOrdersCount adds up, over non-null appraisals, the history nodes where
 * isServicerRead.isFalsy() holds. For example, appraisals with 3 and 1 such nodes give 4.
 */
fun SylaVio.toLoan(): loan.SylaVio =
    loan.SylaVio(
        loanId = loanId,
        guid = loanGuid,
        loanName = borrowerFullName,
        type = SylaVioType.LOAN,
        allowCreditOrder = allowCreditOrder,
        allowPreQual = isAllowPrequal,
        allowPreApproval = allowPreApproval,
        allowVOAOrder = allowVoaOrder,
        hasVOAOrder = hasVoaOrder,
        pendingVOAOrders = pendingVoaOrders,
        needingReportApprovalVOAOrders = needingReportApprovalVoaOrders ?: 0,
        borrower = null,
        prequalSentDate = prequalSentDate,
        preappSentDate = preappSentDate,
        latestLoanDocUpload = latestLoanDocUpload,
        borrowerInfo = toBorrower(borrower),
        coBorrowerInfo = toCoBorrower(coBorrower),
        loanApp = userLoanApp?.let(::toFinancials),
        partners = partners?.map { it?.sylaVioPartnerFragment?.toContact() },
        buyerAgent = buyerAgent?.partner?.sylaVioPartnerFragment?.toContact(),
        sellerAgent = sellerAgent?.partner?.sylaVioPartnerFragment?.toContact(),
        loanMilestones = loanMilestones.map { it?.let(::toAssetRecord) },
        loanAmount = loanAmount,
        disclosureAlertCount = disclosureAlertCount ?: 0,
        disclosureAssignments = disclosureAssignments?.toRelatedLoans(),
        hasDisclosurePackages = hasDisclosurePackages.isTruthy(),
        loanType = loanType,
        loanProgram = loanProgram,
        loanPurpose = loanPurpose,
        history = userLoanApp?.loanAppOverview?.userLoanAppLogs?.toRelatedParties2(),
        appraisalsCount = appraisals?.filterNotNull()?.size ?: 0,
        appraisalOrdersCount = appraisals?.filterNotNull()?.sumOf { it.appraisalHistories?.nodes?.count { node -> node?.isServicerRead.isFalsy() } ?: 0 } ?: 0
    )

private fun SylaVioPartnerFragment.toContact() = Partner(
    name = name,
    lastname = lastName,
    imageUrl = profileImgUrl,
)

/**
 * Only the created, started and completed timestamps are kept.
 */
private fun List<SylaVio.DisclosureAssignment>.toRelatedLoans() =
    map { DisclosureAssignment(it.createdAt, it.startedAt, it.completedAt) }

/**
 * Null log entries are dropped rather than mapped.
 */
private fun List<LoanAppSylaVio.UserLoanAppLog?>.toRelatedParties() =
    mapNotNull { it?.let { LoanHistoryLog(id = it.id, label = it.label, createdAt = it.createdAt) } }

/**
 * This duplicates toRelatedParties for the LoanAppOverview log type, and null entries are dropped
 * here too.
 */
private fun List<LoanAppOverview.UserLoanAppLog?>.toRelatedParties2() =
    mapNotNull { it?.let { LoanHistoryLog(id = it.id, label = it.label, createdAt = it.createdAt) } }

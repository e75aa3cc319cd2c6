package unnamed

import A3.g_2
import app.graphql.LoansAndLoanAppsQuery
import app.graphql.PaginatedLoanAppsQuery
import app.graphql.PaginatedLoansQuery
import app.graphql.ResourceIds2
import app.graphql.TMPaginatedLoanAppsQuery
import app.loan.graphql.LoanAppFragment
import app.loan.graphql.LoanFragment
import app.loan.graphql.PaginatedLoanAppFragment
import app.loan.graphql.PaginatedLoanSnapshotFragment
import app.loan.graphql.StatusFlags
import app.loans3.LoanType
import model.BorrowerPair
import model.LoanApp
import model.LoanBase
import app.loan2.LoanKey
import model.LoanMilestone
import model.LoanProperty
import app.loan2.PartnerTaskCount
import app.quote.RateInfo
import app.util.DateFormats
import util.isTrue
import util.isTruthy
import util.toIntOrZero
import java.util.Locale

fun asWrapper(response: g_2<*>): g_2<*> = response

/**
 * Missing data, loans or applications give empty parts; entries without a fragment are skipped.
 */
fun extractOffers(response: g_2<*>): List<Any> {
    val data = response.c as LoansAndLoanAppsQuery.LoansAndLoanAppsData?

    val loans = data
        ?.user?.appUser?.loans
        ?.mapNotNull { loan -> loan?.loanFragment?.let { mapLoan(it) } }
        ?: emptyList<Any>()

    val apps = data
        ?.user?.appUser?.loanApps
        ?.mapNotNull { it?.loanAppFragment?.let { frag -> mapApplication(frag) } }
        ?: emptyList<Any>()

    // Loans always come before applications, and the result mixes LoanEntity and LoanApp items.
    return loans + apps
}

/**
 * A missing createdAtIndex becomes 0, and a missing createdAt gives an empty formatted date.
 */
fun mapApplication(app: LoanAppFragment): LoanApp {
    return LoanApp(key = LoanKey(type = LoanType.LOAN_APP, guid = app.guid, id = app.id), createdAtIndex = app.createdAtIndex ?: 0, formattedCreatedAt = app.createdAt?.let(DateFormats::formatSlashTime) ?: "", embeddedUrl = app.embeddedUrl, applicationSubmitted = app.submitted ?: false)
}

/**
 * forLender is copied into onLendingFrontier unchanged.
 */
private fun mapOfferItem(item: PaginatedLoanAppFragment, forLender: Boolean): LoanApp {
    return LoanApp(key = LoanKey(type = LoanType.LOAN_APP, guid = item.loanAppGuid, id = item.loanAppId), title = item.borrowerName.orEmpty(),
        // 'res:' prefix followed by a resource id
        iconImage = resolveIconResource(item.status.statusFlags),
        submittedAt = item.submittedAt.toString(), applicationSubmitted = item.status.statusFlags.isRejected,
        pending = item.status.statusFlags.isPending, voaItemsAmount = item.pendingVoaOrders,
        newStackingOrders = item.needingReportApprovalVoaOrders, onLendingFrontier = forLender)
}

/**
 * Both paginated query shapes share mapOfferItem; null nodes give an empty list.
 */
fun extractOfferItems(data: PaginatedLoanAppsQuery.PaginatedLoanAppsUserLoanApps, forLender: Boolean): List<LoanApp> = data.nodes?.mapNotNull { item ->
    item?.paginatedLoanAppFragment?.let { mapOfferItem(it, forLender) }
} ?: emptyList()

fun extractOfferItemsAlt(data: TMPaginatedLoanAppsQuery.UserLoanApps, forLender: Boolean): List<LoanApp> = data.nodes?.mapNotNull { item ->
    item?.paginatedLoanAppFragment?.let { mapOfferItem(it, forLender) }
} ?: emptyList()

/**
 * Uppercasing and then lowering every "AT" keeps "at" lowercase, but any other "AT" is lowered
 * too, so "SAT" becomes "Sat". The application key holds only a guid, which is empty when missing.
 */
fun mapLoan(loan: LoanFragment): LoanBase.LoanEntity = LoanBase.LoanEntity(key = LoanKey(type = LoanType.LOAN, guid = loan.loanGuid, id = loan.id), subLoanKey = LoanKey(type = LoanType.LOAN_APP, guid = loan.loanAppGuid.orEmpty()), formattedCreatedAt = DateFormats.formatDottedAtTime(loan.createdAt).uppercase(Locale.ROOT).replace("AT", "at"), loanNumber = loan.loanNumber.orEmpty(), loanAmount = loan.loanAmount.toString(), hasDisclosures = loan.hasDisclosurePackages ?: false, totalDisclosureAlerts = loan.disclosureAlertCount.toIntOrZero(), property = LoanProperty(streetAddress = loan.loanProperty?.street ?: ""))

/**
 * The first true flag wins, in the order complete, rejected, pending. An item flagged both
 * complete and rejected shows the complete icon.
 */
private fun resolveIconResource(statusFlags: StatusFlags): String {
    return if (statusFlags.isComplete) {
        "res:${ResourceIds2.STATUS_COMPLETE_ICON}"
    } else if (statusFlags.isRejected) {
        "res:${ResourceIds2.STATUS_REJECTED_ICON}"
    } else if (statusFlags.isPending) {
        "res:${ResourceIds2.STATUS_PENDING_ICON}"
    } else {
        "res:${ResourceIds2.STATUS_DEFAULT_ICON}"
    }
}

/**
 * Null counts default to 0 and null texts to empty; null list entries are skipped. Two appraisals
 * with 2 and 1 flagged items give appraisalCount 2 and appraisalFlagCount 3.
 */
private fun mapLoanDetails(frag: PaginatedLoanSnapshotFragment, forLender: Boolean): LoanBase.RemoteLoanDetail {
    return LoanBase.RemoteLoanDetail(key = LoanKey(type = LoanType.LOAN, guid = frag.guid, id = frag.id), fullName = frag.borrowerFullName, formattedUpdatedAt = DateFormats.formatWithFallbackParsers(frag.updatedAt), formattedCreatedAt = DateFormats.formatWithFallbackParsers(frag.createdAt), loanAmount = frag.loanAmount?.toString(), isActiveLoan = isTruthy(frag.active), isRateLocked = isTruthy(frag.rateLocked), canViewMilestones = isTruthy(frag.partnerCanViewMilestones), milestones = frag.loanMilestones.filterNotNull().map { fragment -> LoanMilestone.fromModel(fragment.loanMilestoneFragment) },
        partnerTasks = PartnerTaskCount.fromResponseCount(frag.partnerLoanTaskCount), voaItemCount = frag.needingReportApprovalVoaOrders ?: 0, pendingVoaCount = frag.pendingVoaOrders ?: 0, rateLockColor = frag.rateLockColor ?: "", rateInfo = frag.obLoan?.obLoanFragment?.let { RateInfo.fromModel(it) }, hasStaleCoboAppraisals = frag.partnerAppraisalAtrax ?: false, partnerAppraisalEnabled = frag.partnerAppraisalEnabled ?: false, disclosureCount = frag.disclosureAlertCount ?: 0, onLendingFrontier = forLender, appraisalCount = frag.appraisals?.filterNotNull()?.size ?: 0,
        // number of flagged items across all appraisals
        appraisalFlagCount = frag.appraisals?.filterNotNull()?.sumOf { appraisal -> appraisal.details?.items?.count { isTrue(it?.flagged) } ?: 0 } ?: 0,
        borrowerPairs = frag.borrowerPairs?.filterNotNull()?.map { pair -> BorrowerPair.fromModel(pair.borrowerPairFragment) } ?: emptyList(), isLastCompletedMilestoneVisible = frag.isLastCompletedMilestoneVisible ?: false)
}

/**
 * forLender applies to every detail; nodes without a snapshot fragment are skipped.
 */
fun extractLoanDetails(data: PaginatedLoansQuery.Loans, forLender: Boolean): List<LoanBase.RemoteLoanDetail> = data.nodes?.mapNotNull { item ->
    item?.paginatedLoanSnapshotFragment?.let { mapLoanDetails(it, forLender) }
} ?: emptyList()

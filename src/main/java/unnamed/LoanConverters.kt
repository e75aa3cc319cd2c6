/*
 * Turns GraphQL loan and loan application payloads into the app's loan models. Each extractor
 * casts the response's c, or takes a page object, walks down to a node list and drops null
 * entries. It then hands each fragment to a mapper, and a null list gives an empty result. The
 * paginated extractors pass forLender through to their mappers.
 */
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
import app.loan2.AbstractLoan
import app.loan2.BorrowerPair
import app.loan2.LoanApp
import app.loan2.Loan as LoanBase
import app.loan2.LoanKey
import app.loan2.LoanMilestone
import app.loan2.LoanProperty
import app.loan2.PartnerTaskCount
import app.quote.RateInfo
import app.util.DateFormats
import app.util.isTruthy
import java.util.Locale

/**
 * Returns the given response unchanged.
 */
fun asWrapper(response: g_2<*>): g_2<*> = response

/**
 * Loans come first and loan applications after, each in response order. A null data object or list
 * adds nothing from that side, and a c of another non-null type throws ClassCastException.
 */
fun extractOffers(response: g_2<*>): List<AbstractLoan> {
    val data = response.c as LoansAndLoanAppsQuery.LoansAndLoanAppsData?

    val loans = data
        ?.user?.appUser?.loans
        ?.mapNotNull { loan -> loan?.loanFragment?.let { mapLoan(it) } }
        ?: emptyList<AbstractLoan>()

    val apps = data
        ?.user?.appUser?.loanApps
        ?.mapNotNull { it?.loanAppFragment?.let { frag -> mapApplication(frag) } }
        ?: emptyList<AbstractLoan>()

    return loans + apps
}

/**
 * Keys the app as LOAN_APP by guid and display id. A missing createdAt is left as an empty string
 * instead of being formatted, createdAtIndex defaults to 0 and isSubmitted to false.
 */
fun mapApplication(app: LoanAppFragment): LoanApp {
    return LoanApp(id = LoanKey(loanType = LoanType.LOAN_APP, guid = app.guid, displayId = app.id), createdAtIndex = app.createdAtIndex ?: 0, createdAt = app.createdAt?.let(DateFormats::formatSlashTime) ?: "", embeddedURL = app.embeddedUrl, isSubmitted = app.submitted ?: false)
}

/**
 * The row of a paginated loan application: its borrower, submission, status flags and VOA
 * counts. forLender (the VOA feature) does not change the row.
 */
@Suppress("UNUSED_PARAMETER")
private fun mapOfferItem(item: PaginatedLoanAppFragment, forLender: Boolean): LoanApp {
    // status is dereferenced without a null check, unlike the fields below. Its fragment supplies
    // the submitted, rejected and started flags, and rejected maps to isReturned.
    val statusFlags = item.status.loanAppStatusFragment
    // submitted_at is kept as its plain toString text rather than being passed through
    // DateFormats.
    return LoanApp(id = LoanKey(loanType = LoanType.LOAN_APP, guid = item.guid, displayId = item.id), name = item.borrower_name.orEmpty(),
        submittedAt = item.submitted_at?.toString() ?: "", isSubmitted = statusFlags.submitted,
        isReturned = statusFlags.rejected, isStarted = statusFlags.started, pendingVOAOrders = item.pending_voa_orders,
        needingReportApprovalVOAOrders = item.needing_report_approval_voa_orders)
}

/**
 * Null nodes or fragments are skipped, and a null node list gives an empty list.
 */
fun extractOfferItems(data: PaginatedLoanAppsQuery.PaginatedLoanAppsUserLoanApps, forLender: Boolean): List<LoanApp> = data.nodes?.mapNotNull { item ->
    item?.paginatedLoanAppFragment?.let { mapOfferItem(it, forLender) }
} ?: emptyList()

/**
 * Same mapping as extractOfferItems, for the page type of the TM query.
 */
fun extractOfferItemsAlt(data: TMPaginatedLoanAppsQuery.UserLoanApps, forLender: Boolean): List<LoanApp> = data.nodes?.mapNotNull { item ->
    item?.paginatedLoanAppFragment?.let { mapOfferItem(it, forLender) }
} ?: emptyList()

/**
 * The formatted creation time is upper-cased in the root locale, and then every "AT" is turned
 * back into "at", so an "at" separator stays lower case. A missing street becomes an empty string.
 */
fun mapLoan(loan: LoanFragment): LoanBase.LoanEntity = LoanBase.LoanEntity(id = LoanKey(loanType = LoanType.LOAN, guid = loan.loan_guid, displayId = loan.id), createdAt = DateFormats.formatDottedAtTime(loan.created_at).uppercase(Locale.ROOT).replace("AT", "at"), loanNumber = loan.loanNumber.orEmpty(), loanAmount = loan.loanAmount.toString(), disclosureAlertCount = loan.disclosureAlertCount ?: 0, loanProperty = LoanProperty(unformattedStreet = loan.loanProperty?.street ?: ""))

/**
 * Null counts default to 0 and null texts to empty; null list entries are skipped. Two appraisals
 * with 2 and 1 unread history items give appraisalCount 2 and appraisalFlagCount 3.
 */
private fun mapLoanDetails(frag: PaginatedLoanSnapshotFragment, forLender: Boolean): LoanBase.RemoteLoanDetail {
    // Every boolean flag goes through isTruthy, and milestones skip null entries. Rate info is
    // built only when the ob_loan fragment is present, loanAmount stays null when absent, and
    // onLendingFrontier just records forLender.
    return LoanBase.RemoteLoanDetail(key = LoanKey(loanType = LoanType.LOAN, guid = frag.guid, displayId = frag.id), fullName = frag.borrower_full_name, formattedUpdatedAt = DateFormats.formatWithFallbackParsers(frag.updated_at), formattedCreatedAt = DateFormats.formatWithFallbackParsers(frag.created_at), loanAmount = frag.loan_amount?.toString(), isActiveLoan = frag.active.isTruthy(), isRateLocked = frag.rate_locked.isTruthy(), rateLockEnabled = frag.rate_lock_enabled.isTruthy(), canViewMilestones = frag.partner_can_view_milestones.isTruthy(), milestones = frag.loan_milestones.filterNotNull().map { fragment -> LoanMilestone.modelFactory(fragment.loanMilestoneFragment) },
        partnerTasks = PartnerTaskCount.responseFactory(frag.partner_loan_task_count), voaItemCount = frag.needing_report_approval_voa_orders ?: 0, pendingVoaCount = frag.pending_voa_orders ?: 0, rateLockColor = frag.rate_lock_color ?: "", rateInfo = frag.ob_loan?.oBLoanFragment?.let { RateInfo.FROM_MODEL(it) }, disclosureCount = frag.disclosure_alert_count ?: 0, onLendingFrontier = forLender, appraisalCount = frag.appraisals?.filterNotNull()?.size ?: 0,
        // number of appraisal history items across all appraisals that the servicer has not read
        appraisalFlagCount = frag.appraisals?.filterNotNull()?.sumOf { appraisal -> appraisal.appraisal_histories?.nodes?.count { it != null && !it.servicer_read } ?: 0 } ?: 0,
        borrowerPairs = frag.borrower_pairs?.filterNotNull()?.map { pair -> BorrowerPair.FROM_PAIR(pair.borrowerPairFragment) } ?: emptyList(), isLastCompletedMilestoneVisible = frag.is_last_completed_milestone_visible ?: false)
}

/**
 * Maps each non-null snapshot node of a loans page to a RemoteLoanDetail. A null node list gives
 * an empty list.
 */
fun extractLoanDetails(data: PaginatedLoansQuery.Loans, forLender: Boolean): List<LoanBase.RemoteLoanDetail> = data.nodes?.mapNotNull { item ->
    item?.paginatedLoanSnapshotFragment?.let { mapLoanDetails(it, forLender) }
} ?: emptyList()

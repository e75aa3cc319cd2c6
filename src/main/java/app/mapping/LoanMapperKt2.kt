package app.mapping

import app.graphql.GetServicesScreenQuery.Loan as GQL_Loan
import app.graphql.GetServicesScreenQuery.LoanAppVOIEOrder
import app.graphql.GetServicesScreenQuery.LoanVOIEOrder as GQL_LoanVOIEOrder
import app.graphql.GetServicesScreenQuery.UserLoanApp
import app.graphql.GetServicesScreenQuery.VoieOrder
import app.quote.RateInfo
import app.util.isFalsy
import model.voa.Loan
import model.voa.VOAData
import model.voa.VOIEOrder2

/**
 * Only the first order supplies the guid and the amount, so an empty or null order list leaves
 * both null.
 */
fun GQL_Loan.toSummary(): VOAData {
    val orders = loanVOIEOrders
    return VOAData(
        guid = orders?.firstOrNull()?.guid,
        allowNewOrder = allowVoaOrder,
        hasOrders = hasVoaOrder,
        pendingCount = pendingVoaOrders,
        pendingApprovalCount = needingReportApprovalVoaOrders,
        lastAmount = sumFeeAmounts(orders),
        status = statusOf()
    )
}

/**
 * A null loan app still yields a summary, with every field null and status ERROR.
 */
fun UserLoanApp?.toSummaryFromLoanApp(): VOAData {
    return VOAData(
        guid = this?.loanAppVOIEOrders?.firstOrNull()?.guid,
        allowNewOrder = this?.isAllowVoaOrder,
        hasOrders = this?.isHasVoaOrder,
        pendingCount = this?.pendingVoaOrders,
        pendingApprovalCount = this?.needingReportApprovalVoaOrders,
        lastAmount = sumLoanAmounts(this?.loanAppVOIEOrders),
        status = if (this == null) VOAData.VoaState.ERROR else loanAppStatus(this)
    )
}

fun GQL_Loan.toDetails(isPurchase: Boolean): Loan {
    return Loan(
        borrowerName = borrowerFullName.orEmpty(),
        rateExpiry = rateExpirationTime,
        rateLocked = rateLocked ?: false,
        ratesEnabled = isPurchase,
        currentRate = obLoan?.obLoanFragment?.let { RateInfo.CREATOR.fromFragment(it) },
        hasAppraisal = appraisals?.isNotEmpty() ?: false,
        // number of appraisal history entries the servicer has not read yet
        appraisalCount = appraisals?.filterNotNull().orEmpty().sumOf { it.appraisalHistories?.nodes.orEmpty().count { it?.servicerRead.isFalsy() } }
    )
}

fun VoieOrder.toProgress(): VOIEOrder2 {
    return VOIEOrder2(
        orderId = orderId,
        errorMessage = errorMessage,
        isReportReady = isReportReady,
        updatedAt = updatedAt,
        status = this.progressStatus()
    )
}

/**
 * Checks run in order, so allowVoaOrder true gives ZERO whatever the counts. A null count never
 * equals 0, so hasVoaOrder true with pendingVoaOrders null falls through to ERROR.
 */
private fun GQL_Loan.statusOf() = when {
    allowVoaOrder == true -> VOAData.VoaState.ZERO
    hasVoaOrder == true && pendingVoaOrders == 0 && needingReportApprovalVoaOrders == 0 -> VOAData.VoaState.RESULTS
    (needingReportApprovalVoaOrders ?: 0) > 0 && pendingVoaOrders == 0 -> VOAData.VoaState.PENDING_APPROVAL
    (pendingVoaOrders ?: 0) > 0 -> VOAData.VoaState.PENDING_BORROWER
    else -> VOAData.VoaState.ERROR
}

/**
 * Same order of checks as statusOf, but the flags and counts here are used without null defaults.
 */
fun loanAppStatus(loanApp: UserLoanApp): VOAData.VoaState {
    return if (loanApp.isAllowVoaOrder) VOAData.VoaState.ZERO
    else if (loanApp.isHasVoaOrder && loanApp.pendingVoaOrders == 0 && loanApp.needingReportApprovalVoaOrders == 0) VOAData.VoaState.RESULTS
    else if (loanApp.needingReportApprovalVoaOrders > 0 && loanApp.pendingVoaOrders == 0) VOAData.VoaState.PENDING_APPROVAL
    else if (loanApp.pendingVoaOrders > 0) VOAData.VoaState.PENDING_BORROWER
    else VOAData.VoaState.ERROR
}

private fun VoieOrder.progressStatus(): VOIEOrder2.VoieState = when {
    orderId == null -> VOIEOrder2.VoieState.PENDING_BORROWER
    !isReportApproved -> VOIEOrder2.VoieState.RESULTS
    report?.employers?.firstOrNull()?.grossMonthlyIncome != null -> VOIEOrder2.VoieState.RESULTS
    else -> VOIEOrder2.VoieState.ERROR
}

/**
 * Sums the available balances of the first order's accounts only, counting a null balance as 0;
 * e.g. balances 100.0, null and 50.5 give 150.5. An empty or null list gives null.
 */
private fun sumLoanAmounts(list: List<LoanAppVOIEOrder?>?): Double? = list?.firstOrNull()?.accountReport?.accounts?.sumOf { it.availableBalance ?: 0.0 }

private fun sumFeeAmounts(list: List<GQL_LoanVOIEOrder?>?): Double? = list?.firstOrNull()?.accountReport?.accounts?.sumOf { it.availableBalance ?: 0.0 }

/*
 * Maps GraphQL loan and loan-application results into the app's VOA summary, loan detail and VOIE
 * progress models. Each summary takes its order GUID and asset total from only the first order in
 * the list. Its state comes from the order counters through a fixed order of checks, in which an
 * allowed new order wins over everything else. The loan path and the loan-application path apply
 * the same state rules, one over nullable counters and one over non-null ones.
 */
package app.mapping

import app.graphql.GetServicesScreenQuery.Loan as GQL_Loan
import app.graphql.GetServicesScreenQuery.LoanAppVOIEOrder
import app.graphql.GetServicesScreenQuery.LoanVOIEOrder as GQL_LoanVOIEOrder
import app.graphql.GetServicesScreenQuery.User_loan_app as UserLoanApp
import app.graphql.GetServicesScreenQuery.VoieOrder
import app.quote.RateInfo
import app.util.isFalsy
import model.voa.Loan
import model.voa.VOAData
import model.voa.VOIEOrder

fun GQL_Loan.toSummary(): VOAData {
    val orders = loanVOIEOrders
    return VOAData(
        orderGuid = orders?.firstOrNull()?.guid,
        allowVoaOrder = allow_voa_order,
        hasVoaOrder = has_voa_order,
        pendingVoaOrders = pending_voa_orders,
        needingReportApprovalVoaOrders = needing_report_approval_voa_orders,
        totalVerifiedAssets = sumFeeAmounts(orders),
        voaState = statusOf()
    )
}

/**
 * A null receiver yields a VOAData with every field null and state ERROR, because loanAppStatus
 * needs a non-null application.
 */
fun UserLoanApp?.toSummaryFromLoanApp(): VOAData {
    return VOAData(
        orderGuid = this?.loanAppVOIEOrders?.firstOrNull()?.guid,
        allowVoaOrder = this?.allow_voa_order,
        hasVoaOrder = this?.has_voa_order,
        pendingVoaOrders = this?.pending_voa_orders,
        needingReportApprovalVoaOrders = this?.needing_report_approval_voa_orders,
        totalVerifiedAssets = sumLoanAmounts(this?.loanAppVOIEOrders),
        voaState = if (this == null) VOAData.VoaState.ERROR else loanAppStatus(this)
    )
}

/**
 * The isPurchase argument becomes obRateLockingEnabled directly. A missing name, lock flag or
 * appraisal list defaults to empty or false.
 */
fun GQL_Loan.toDetails(isPurchase: Boolean): Loan {
    return Loan(
        borrowerFullName = borrower_full_name.orEmpty(),
        rateExpirationTime = rate_expiration_time,
        isRateLocked = rate_locked ?: false,
        obRateLockingEnabled = isPurchase,
        obRateInfo = ob_loan?.oBLoanFragment?.let { RateInfo.CREATOR.FROM_MODEL(it) },
        hasAppraisals = appraisals?.isNotEmpty() ?: false,
        // number of appraisal history entries the servicer has not read yet
        appraisalUnreadCount = appraisals?.filterNotNull().orEmpty().sumOf { it.appraisal_histories?.nodes.orEmpty().count { it?.servicer_read.isFalsy() } }
    )
}

fun VoieOrder.toProgress(): VOIEOrder {
    return VOIEOrder(
        orderId = orderId,
        errorMessage = errorMessage,
        reportReady = reportReady,
        updatedAt = updatedAt,
        voieState = this.progressStatus()
    )
}

/**
 * Checks run top to bottom and the first match wins. With has_voa_order true, 0 pending and 2
 * needing approval, RESULTS is skipped and the state is PENDING_APPROVAL; 1 pending and 2 needing
 * approval gives PENDING_BORROWER. A null counter never equals 0, so has_voa_order with null
 * counters ends in ERROR.
 */
private fun GQL_Loan.statusOf() = when {
    allow_voa_order == true -> VOAData.VoaState.ZERO
    has_voa_order == true && pending_voa_orders == 0 && needing_report_approval_voa_orders == 0 -> VOAData.VoaState.RESULTS
    (needing_report_approval_voa_orders ?: 0) > 0 && pending_voa_orders == 0 -> VOAData.VoaState.PENDING_APPROVAL
    (pending_voa_orders ?: 0) > 0 -> VOAData.VoaState.PENDING_BORROWER
    else -> VOAData.VoaState.ERROR
}

fun loanAppStatus(loanApp: UserLoanApp): VOAData.VoaState {
    return if (loanApp.allow_voa_order) VOAData.VoaState.ZERO
    else if (loanApp.has_voa_order && loanApp.pending_voa_orders == 0 && loanApp.needing_report_approval_voa_orders == 0) VOAData.VoaState.RESULTS
    else if (loanApp.needing_report_approval_voa_orders > 0 && loanApp.pending_voa_orders == 0) VOAData.VoaState.PENDING_APPROVAL
    else if (loanApp.pending_voa_orders > 0) VOAData.VoaState.PENDING_BORROWER
    else VOAData.VoaState.ERROR
}

/**
 * A missing order id or an unapproved report both mean PENDING_BORROWER. An approved report counts
 * as RESULTS only when its first employer carries a gross monthly income.
 */
private fun VoieOrder.progressStatus(): VOIEOrder.VoieState = when {
    orderId == null -> VOIEOrder.VoieState.PENDING_BORROWER
    !reportApproved -> VOIEOrder.VoieState.PENDING_BORROWER
    report?.employers?.firstOrNull()?.grossMonthlyIncome != null -> VOIEOrder.VoieState.RESULTS
    else -> VOIEOrder.VoieState.ERROR
}

/**
 * Sums available balances across the first order's accounts, counting a null account or balance as
 * 0.0. A missing order or account list gives null, and an empty account list gives 0.0.
 */
private fun sumLoanAmounts(list: List<LoanAppVOIEOrder?>?): Double? = list?.firstOrNull()?.account_report?.accounts?.sumOf { it?.available_balance ?: 0.0 }

private fun sumFeeAmounts(list: List<GQL_LoanVOIEOrder?>?): Double? = list?.firstOrNull()?.account_report?.accounts?.sumOf { it?.available_balance ?: 0.0 }

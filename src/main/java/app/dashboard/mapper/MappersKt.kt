/*
 * Converts Apollo GraphQL responses for draws, held balances, net pay and pay calendars into the
 * app's Mimero models. Each response-level function walks the nullable data tree. The smaller
 * extension functions below turn nested fragment rows into MimeroDrawBalance or MimeroTransaction.
 * Missing amounts become BigDecimal.ZERO and most missing strings become empty, so the models
 * never carry null amounts or labels. Only the draw and held mappers fall back to an EMPTY model
 * when a whole branch is absent.
 */
package app.dashboard.mapper

import app.mimero.MimeroDraw
import app.mimero.MimeroDrawBalance
import app.mimero.MimeroHeld
import app.mimero.MimeroNetPay
import app.mimero.MimeroNetPayLoan
import app.mimero.MimeroNetPaySummary
import app.mimero.MimeroPayCalendar
import app.mimero.MimeroTransaction
import app.graphql.MimeroDrawsQuery
import app.graphql.MimeroHeldQuery
import app.graphql.MimeroNetPayQuery
import app.graphql.MimeroPayCalendarQuery
import app.loan.graphql.DrawsFragment
import com.apollographql.apollo3.api.ApolloResponse
import java.math.BigDecimal

/**
 * Any null level of the chain, from data through drawsFragment, yields MimeroDraw.EMPTY rather
 * than a draw with zero balances.
 */
internal fun ApolloResponse<MimeroDrawsQuery.Data>.toDashboardAnalytics(): MimeroDraw =
    data
        ?.lbaWareDraws?.regularDraws?.drawsFragment?.toAnalyticsSummary()
        ?: MimeroDraw.EMPTY

// The recaptured section comes first, followed by one section per balance type.
internal fun DrawsFragment.toAnalyticsSummary(): MimeroDraw =
    MimeroDraw(
        previousBalance = previousBalance?.toBigDecimal() ?: BigDecimal.ZERO,
        totalBalance = totalBalance?.toBigDecimal() ?: BigDecimal.ZERO,
        balances = buildList {
            // A null recaptured section is skipped entirely, so the list can begin directly with
            // the first balance type.
            recaptured?.toMetricSection()?.let(::add)
            // mapTo appends straight into the list being built. A null balanceTypes adds nothing,
            // so if recaptured was also null the draw has an empty balances list.
            balanceTypes?.mapTo(this) { it.toMetricItem() }
        }
    )

/**
 * Each balance type takes its rows from draws. The recaptured section below reads transactions
 * instead, yet both produce the same MimeroDrawBalance shape.
 */
internal fun DrawsFragment.BalanceType.toMetricItem(): MimeroDrawBalance =
    MimeroDrawBalance(
        type = type.orEmpty(),
        total = total?.toBigDecimal() ?: BigDecimal.ZERO,
        transactions = draws?.map { it.toLabelCount() }.orEmpty()
    )

internal fun DrawsFragment.Recaptured.toMetricSection(): MimeroDrawBalance =
    MimeroDrawBalance(
        type = type.orEmpty(),
        total = total?.toBigDecimal() ?: BigDecimal.ZERO,
        transactions = transactions?.map { it.toNamedCount() }.orEmpty()
    )

internal fun ApolloResponse<MimeroHeldQuery.Data>.toTaskSummary(): MimeroHeld {
    // Only a missing lbaWareHeld gives EMPTY. A present held with no heldBalanceSummary still
    // builds a MimeroHeld with both balances at zero.
    val held = data?.lbaWareHeld ?: return MimeroHeld.EMPTY
    return MimeroHeld(
        previousBalance = held.heldBalanceSummary?.previousBalance?.toBigDecimal() ?: BigDecimal.ZERO,
        totalBalance = held.heldBalanceSummary?.totalBalance?.toBigDecimal() ?: BigDecimal.ZERO,
        transactions = held.heldCurrentTransactions?.map { it.toCountItem() }.orEmpty()
    )
}

internal fun ApolloResponse<MimeroNetPayQuery.Data>.toTaskModels(): MimeroNetPay {
    // There is no EMPTY fallback here. A null lbaWareNetPay still yields a MimeroNetPay with no
    // loans and a summary whose two totals are zero.
    val netPay = data?.lbaWareNetPay
    // A null entry in payrollDetails becomes a null element in loans rather than being dropped, so
    // loans keeps the same length as payrollDetails. loanID is turned into text, so a null id
    // gives "".
    return MimeroNetPay(
        loans = netPay?.payrollDetails?.map { detail ->
            detail?.let { MimeroNetPayLoan(
                loanNo = detail.loanNo.orEmpty(),
                loanId = detail.loanID?.toString().orEmpty(),
                borrower = detail.borr.orEmpty(),
                description = detail.adjType.orEmpty(),
                loanAmount = detail.loanAmt?.toBigDecimal() ?: BigDecimal.ZERO,
                bps = detail.bps?.toBigDecimal() ?: BigDecimal.ZERO,
                compensation = detail.amount?.toBigDecimal() ?: BigDecimal.ZERO
            ) }
        }.orEmpty(),
        netPaySummary = MimeroNetPaySummary(
            totalLoanAmount = netPay?.payrollSummary?.loanAmt?.toBigDecimal() ?: BigDecimal.ZERO,
            totalCompensation = netPay?.payrollSummary?.amount?.toBigDecimal() ?: BigDecimal.ZERO
        )
    )
}

/**
 * Held rows carry their value in tranAmt. A row with both adjType and tranAmt null becomes a
 * transaction with description "" and amount 0.
 */
internal fun MimeroHeldQuery.HeldCurrentTransaction.toCountItem(): MimeroTransaction =
    MimeroTransaction(
        description = adjType.orEmpty(),
        amount = tranAmt?.toBigDecimal() ?: BigDecimal.ZERO
    )

/**
 * The draw amount field is drwAmt, not tranAmt. It is stored in amount so draws share
 * MimeroTransaction with held and recaptured items.
 */
internal fun DrawsFragment.Draw.toLabelCount(): MimeroTransaction =
    MimeroTransaction(
        description = adjType.orEmpty(),
        amount = drwAmt?.toBigDecimal() ?: BigDecimal.ZERO,
    )

/**
 * Recaptured rows carry their value in amount, so after mapping they look the same as held and
 * draw rows.
 */
internal fun DrawsFragment.Transaction.toNamedCount(): MimeroTransaction =
    MimeroTransaction(
        description = adjType.orEmpty(),
        amount = amount?.toBigDecimal() ?: BigDecimal.ZERO
    )

/**
 * A null calendar list yields an empty result. A null entry still yields an item filled with
 * defaults: id 0, name "All", isActive true and isDefault false.
 */
internal fun ApolloResponse<MimeroPayCalendarQuery.Data>.toMilestoneList(): List<MimeroPayCalendar> {
    val list = data?.lbaWarePayCalendar ?: emptyList()
    return list.map {
        MimeroPayCalendar(
            payCalendarID = it?.payCalendarID ?: 0,
            calendarName = it?.calendarName ?: "All",
            isActive = it?.isActive ?: true,
            isDefault = it?.isDefault ?: false
        )
    }
}

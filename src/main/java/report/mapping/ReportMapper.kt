/*
 * Turns dashboard network models into the state objects the dashboard cards use.
 * LoDashboard.toReport is the main path: it hands each network section to a private converter for
 * analytics, pipeline, activity-log loans and top partners, then packs the results with the
 * caller's resource sections into one CardsState. LoTasks.toCreditPage and
 * SupportArticle.toRegistration are separate entry points for task cards and support articles. The
 * functions keep no state, so they can be called in any order.
 */
package report.mapping

import app.tasks.model.ActivityEntry
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import app.dashboard.ActivityLogLoan as DashboardActivityLogLoan
import app.dashboard.AnalyticEvent
import app.dashboard.CardsState
import app.dashboard.DashboardSection
import app.dashboard.DashboardMilestone
import app.dashboard.DashboardPipeline
import app.dashboard.DashboardTaskCardState
import app.dashboard.DashboardTopPartner
import app.dashboard.LoanId
import app.dashboard.SupportArticle as DashboardSupportArticle
import app.dashboard.network.ActivityLogLoanNetwork as ActivityLogLoan
import app.dashboard.network.LOAnalyticsNetwork as LoAnalytics
import app.dashboard.network.LODashboardNetwork as LoDashboard
import app.dashboard.network.LOPipelineNetwork as LoPipeline
import app.dashboard.network.LOTasksNetwork as LoTasks
import app.dashboard.network.PipelineMilestoneNetwork as PipelineMilestone
import app.dashboard.network.SupportArticleNetwork as SupportArticle
import app.dashboard.network.TaskNetwork
import app.dashboard.network.TopPartnerNetwork
import app.design.Illustration
import app.design.parseIllustrationType
import app.loan.network.NetworkLoanApp
import app.loans3.LoanType

// Builds the analytics entries in the requested order
private fun LoAnalytics.toAnalyticsEntries(
    analyticsListOrder: List<AnalyticEvent.Type>
): List<AnalyticEvent> =
    analyticsListOrder.map { type ->
        when (type) {
            // The output follows analyticsListOrder entry for entry, so a repeated type yields a
            // repeated entry; Closings is the only type built without a percent change.
            AnalyticEvent.Type.Closings ->
                AnalyticEvent(AnalyticEvent.Type.Closings, upcomingClosingsAnalytic)
            AnalyticEvent.Type.NewApplications ->
                AnalyticEvent(AnalyticEvent.Type.NewApplications, newLoanAppAnalytic, newLoanAppPercentChange)
            AnalyticEvent.Type.AbandonedApplications ->
                AnalyticEvent(AnalyticEvent.Type.AbandonedApplications, abandonedLoanAppAnalytic, abandonedLoanAppPercentChange)
            AnalyticEvent.Type.AppShares ->
                AnalyticEvent(AnalyticEvent.Type.AppShares, appSharesAnalytic, appSharesPercentChange)
        }
    }

/**
 * Callers choose the order of the analytics cards, and resourcesList passes through unchanged.
 */
fun LoDashboard.toReport(
    analyticsListOrder: List<AnalyticEvent.Type>,
    resourcesList: List<DashboardSection>
): CardsState {
    val analytics = analytics.toAnalyticsEntries(analyticsListOrder)
    val pipelineSummary = pipeline.toStatusSummary()
    val loans = activityLogLoans.map { it.toLoanEntry() }
    val partners = topPartners.map { it.toPartnerEntry() }

    return CardsState(analytics, pipelineSummary, loans, partners, resourcesList)
}

/**
 * Marks the id LOAN when hasLoan is set and LOAN_APP otherwise, whereas toLoanAppEntry always uses
 * LOAN_APP.
 */
fun ActivityLogLoan.toLoanEntry(): DashboardActivityLogLoan =
    DashboardActivityLogLoan(
        effectiveName,
        LoanId(
            if (hasLoan) LoanType.LOAN else LoanType.LOAN_APP,
            guid,
            id
        ),
        loanNumber
    )

fun NetworkLoanApp.toLoanAppEntry(): DashboardActivityLogLoan =
    DashboardActivityLogLoan(
        effectiveName,
        LoanId(LoanType.LOAN_APP, guid, id),
        loanNumber
    )

private fun TaskNetwork.toCreditSummary(
    orderCreditEnabledForLoan: Boolean,
    orderCreditEnabledForLoanApp: Boolean
): ActivityEntry? {
    // Tasks whose eventId maps to no known type yield null, and toCreditPage drops them through
    // mapNotNull.
    val activityEntryType = ActivityEntry.Type.fromEventId(eventId) ?: return null

    // Credit can be requested only on RunCredit entries; hasLoan picks which flag applies, so a
    // RunCredit task with hasLoan false uses orderCreditEnabledForLoanApp.
    val requestCredit = activityEntryType == ActivityEntry.Type.RunCredit &&
            if (hasLoan) orderCreditEnabledForLoan else orderCreditEnabledForLoanApp

    return ActivityEntry(
        guid,
        activityEntryType,
        taskObjectGuid,
        effectiveBorrowerName,
        loanPurpose,
        loanType,
        loanAmount,
        loanGuid,
        hasLoan,
        requestCredit
    )
}


private fun TopPartnerNetwork.toPartnerEntry(): DashboardTopPartner =
    DashboardTopPartner(ContactId(ContactType.PARTNER, guid, id), name, lastName, email, profileImgUrl, numConnectedLoans)

private fun LoPipeline.toStatusSummary(): DashboardPipeline {
    // The added first milestone counts loans against loans plus loan apps; with loanAppCount 3 and
    // loanCount 1 the total is 4 and its ratio 0.25.
    val loanAppsCount = loanAppCount + loanCount
    val loanAppsMilestone = DashboardMilestone("", "LoanAppsID", loanCount, if (loanAppsCount > 0) loanCount.toFloat() / loanAppsCount else 0f, true)
    // Every later milestone is measured against that same total, so a milestone count of 2 out of
    // 4 gives 0.5.
    return DashboardPipeline(loanAppsCount, listOf(loanAppsMilestone).plus(milestones.map { it.toMilestone(loanAppsCount) }))
}

/**
 * A zero total yields 0f instead of the NaN that 0f divided by 0 would give.
 */
private fun PipelineMilestone.toMilestone(totalItems: Int) =
    DashboardMilestone(name, id, count, if (totalItems > 0) count.toFloat() / totalItems else 0f)

fun SupportArticle.toRegistration() =
    DashboardSupportArticle(
        title,
        subtitle,
        illustrationType.parseIllustrationType(Illustration.Register),
        urlExtension
    )

fun LoTasks.toCreditPage(): DashboardTaskCardState =
    DashboardTaskCardState(
        tasks.mapNotNull { it.toCreditSummary(orderCreditEnabledForLoan, orderCreditEnabledForLoanApp) },
        unresolvedLoanTasksCount,
        urgentLoanTasksCount
    )

/*
 * Converts GraphQL query data and fragments into the dashboard's network models. Two entry points
 * build an LODashboardNetwork: mapDashboard reads one servicer profile, while mapLegacyDashboard
 * reads a team member, merges the pipelines of its assigned loan officers and leaves partners and
 * percent changes empty. Both return null only when the top-level profile, member or legacy
 * analytics fragment is missing. Nested nulls become empty lists, zero or false. Private helpers
 * map analytics, pipelines, partners, activity-log entries and tasks, and both top partners and
 * activity entries are capped at three.
 */
package app.dashboard.network

import app.graphql.fragments.ActivityLogFragment
import app.graphql.fragments.ActivityLogLoan as ActivityLogLoanFragment
import app.graphql.fragments.ActivityLogLoanApp
import app.graphql.fragments.DashboardAnalytics
import app.graphql.fragments.DashboardAnalyticsFragment
import app.graphql.fragments.LoDashboardPipelineFragment
import app.graphql.fragments.LoDashboardTasksFragment
import app.graphql.fragments.SupportArticleFragment
import app.graphql.fragments.TaskFragment
import app.graphql.fragments.TMActivityLogFragment as TmActivityLogFragment
import app.graphql.fragments.TmDashboardTasksFragment
import app.graphql.fragments.TopPartnerFragment
import app.graphql.queries.LODashboardQuery
import app.graphql.queries.TMDashboardQuery
import java.math.BigDecimal

fun LODashboardQuery.Data.mapDashboard(): LODashboardNetwork? {
  // A missing servicer profile is the only case that returns null here; every other part is mapped
  // from the profile's fragments.
  val servicerProfile = this.servicerProfile ?: return null
  val analyticsFragment = servicerProfile.lODashboardAnalyticsFragment
  // Top partners come from the query data, not the profile. take(3) runs before nulls are dropped,
  // so a null among the first three yields fewer than three partners. The expression
  // partnersEnabled == true turns a null flag into false.
  return LODashboardNetwork(
    analytics = mapAnalytics(analyticsFragment),
    pipeline = mapPipeline(servicerProfile.lODashboardPipelineFragment),
    topPartners = topPartners.orEmpty().take(3).mapNotNull { it?.topPartnerFragment }.map { mapTopPartner(it) },
    activityLogLoans = mapActivityLogLoans(servicerProfile.activityLogFragment),
    partnersEnabled = servicerProfile.partnersEnabled == true
  )
}

/**
 * The legacy dashboard also returns null when the analytics fragment is missing. Partners are
 * never mapped here, so the list is empty and partnersEnabled is false.
 */
fun TMDashboardQuery.Data.mapLegacyDashboard(): LODashboardNetwork? {
  val teamMember = this.teamMember ?: return null
  val analyticsFragment = teamMember.analyticsFragment ?: return null
  return LODashboardNetwork(
    analytics = mapLegacyAnalytics(analyticsFragment),
    pipeline = mapLegacyPipeline(teamMember),
    topPartners = emptyList(),
    activityLogLoans = mapActivityLogLoansFromRecord(teamMember.activityLogFragment),
    partnersEnabled = false
  )
}

/**
 * Null nodes and nodes without a task fragment are skipped, and null counts become 0.
 */
fun LoDashboardTasksFragment.mapTasks(): LOTasksNetwork {
  return LOTasksNetwork(
    tasks = loanTasks?.nodes.orEmpty().mapNotNull { node ->
      node?.taskFragment?.let(::mapTask)
    },
    orderCreditEnabledForLoan = featureSetting.orderCreditEnabledForLoan,
    orderCreditEnabledForLoanApp = featureSetting.orderCreditEnabledForLoanApp,
    unresolvedLoanTasksCount = unresolvedLoanTasksCount ?: 0,
    urgentLoanTasksCount = urgentLoanTasksCount ?: 0
  )
}

/**
 * Maps tasks the same way as mapTasks, except that urgentLoanTasksCount is fixed at 0.
 */
fun TmDashboardTasksFragment.mapLegacyTasks(): LOTasksNetwork {
  return LOTasksNetwork(
    tasks = loanTasks?.nodes.orEmpty().mapNotNull { node ->
      node?.taskFragment?.let(::mapTask)
    },
    orderCreditEnabledForLoan = featureSetting.orderCreditEnabledForLoan,
    orderCreditEnabledForLoanApp = featureSetting.orderCreditEnabledForLoanApp,
    unresolvedLoanTasksCount = unresolvedLoanTasksCount ?: 0,
    urgentLoanTasksCount = 0
  )
}

fun SupportArticleFragment.mapSupportArticle(): SupportArticleNetwork {
  return SupportArticleNetwork(
    title = title,
    subtitle = subtitle,
    illustrationType = illustrationType,
    urlExtension = urlExtension
  )
}

/**
 * Copies each metric's analytic and percentChange pair; upcoming closings is a single count with
 * no percent change.
 */
private fun mapAnalytics(analytics: DashboardAnalyticsFragment): LOAnalyticsNetwork {
  return LOAnalyticsNetwork(
    appSharesAnalytic = analytics.recentAppShares.analytic,
    appSharesPercentChange = analytics.recentAppShares.percentChange,
    newLoanAppAnalytic = analytics.newLoanApplications.analytic,
    newLoanAppPercentChange = analytics.newLoanApplications.percentChange,
    abandonedLoanAppAnalytic = analytics.abandonedLoanApplications.analytic,
    abandonedLoanAppPercentChange = analytics.abandonedLoanApplications.percentChange,
    upcomingClosingsAnalytic = analytics.upcomingClosings
  )
}

private fun mapPipeline(pipelineFragment: LoDashboardPipelineFragment): LOPipelineNetwork {
  val milestones = pipelineFragment.loanTotalByMilestone.map { milestone ->
    PipelineMilestoneNetwork(
      name = milestone.milestoneName,
      id = milestone.milestoneId,
      count = milestone.milestoneCount
    )
  }
  // loanCount is derived rather than read: milestones with counts 2, 5 and 0 give 7. loanAppCount
  // comes straight from userLoanAppTotal.
  return LOPipelineNetwork(
    loanAppCount = pipelineFragment.userLoanAppTotal,
    loanCount = pipelineFragment.loanTotalByMilestone.sumOf { it.milestoneCount },
    milestones = milestones
  )
}

/**
 * The legacy analytics supply no percent changes and no abandoned count, so those fields become
 * null and 0.
 */
private fun mapLegacyAnalytics(analytics: DashboardAnalytics): LOAnalyticsNetwork {
  return LOAnalyticsNetwork(
    appSharesAnalytic = analytics.recentAppShares.analytic,
    appSharesPercentChange = null,
    newLoanAppAnalytic = analytics.newLoanApplications.analytic,
    newLoanAppPercentChange = null,
    abandonedLoanAppAnalytic = 0,
    abandonedLoanAppPercentChange = null,
    upcomingClosingsAnalytic = analytics.upcomingClosings
  )
}

/**
 * Runs mapPipeline for each assigned officer and adds up the loan and loan-app totals. A null
 * officer list yields zero totals and no milestones.
 */
private fun mapLegacyPipeline(teamMember: TMDashboardQuery.TeamMember): LOPipelineNetwork {
  var loanCount = 0
  var loanAppCount = 0
  // Milestone id -> (name, combined count) across all assigned loan officers
  val milestoneMap = linkedMapOf<String, Pair<String, Int>>()
  teamMember.assignedLoanOfficers?.forEach { officer ->
    val pipeline = mapPipeline(officer.pipelineFragment)
    loanCount += pipeline.loanCount
    loanAppCount += pipeline.loanAppCount
    // Milestones are merged by id. The first name seen is kept and counts are added, so two
    // officers reporting m1 with 3 and 4 produce one m1 entry with 7. The linked map keeps
    // first-seen order.
    pipeline.milestones.forEach { milestone ->
      val previous = milestoneMap[milestone.id]
      milestoneMap[milestone.id] = Pair(
        previous?.first ?: milestone.name,
        (previous?.second ?: 0) + milestone.count
      )
    }
  }
  // loanCount still equals the sum of the merged milestone counts, because each officer's
  // loanCount is its own milestone sum.
  return LOPipelineNetwork(
    loanAppCount = loanAppCount,
    loanCount = loanCount,
    milestones = milestoneMap.map { (id, data) ->
      PipelineMilestoneNetwork(name = data.first, id = id, count = data.second)
    }
  )
}

private fun mapTopPartner(topPartnerFragment: TopPartnerFragment): TopPartnerNetwork {
  return TopPartnerNetwork(
    id = topPartnerFragment.id,
    guid = topPartnerFragment.guid,
    name = topPartnerFragment.name,
    lastName = topPartnerFragment.lastName,
    email = topPartnerFragment.email,
    profileImgUrl = topPartnerFragment.profileImgUrl,
    numConnectedLoans = topPartnerFragment.numConnectedLoans
  )
}

/**
 * Only the first three records are considered. A record with a loan is mapped ahead of a loan app,
 * and a record with neither is dropped, so fewer than three entries may come back.
 */
private fun mapActivityLogLoans(activityLogFragment: ActivityLogFragment): List<ActivityLogLoanNetwork> {
  return activityLogFragment.last_loan_by_loan_activity_log.orEmpty().take(3).mapNotNull { loanByActivityLog ->
    when {
      loanByActivityLog.activityLogLoan != null -> mapLoanWithNumber(loanByActivityLog.activityLogLoan)
      loanByActivityLog.activityLogLoanApp != null -> loanByActivityLog.activityLogLoanApp.mapBasicLoan()
      else -> null
    }
  }
}

/**
 * Applies the same first-three, loan-before-app selection to the team-member activity-log
 * fragment.
 */
private fun mapActivityLogLoansFromRecord(
  activityLogFragment: TmActivityLogFragment
): List<ActivityLogLoanNetwork> {
  return activityLogFragment.last_loan_by_loan_activity_log.orEmpty().take(3).mapNotNull { loanByActivityLog ->
    when {
      loanByActivityLog.activityLogLoan != null -> mapLoanWithNumber(loanByActivityLog.activityLogLoan)
      loanByActivityLog.activityLogLoanApp != null -> loanByActivityLog.activityLogLoanApp.mapBasicLoan()
      else -> null
    }
  }
}

/**
 * Loan-app entries keep the defaults hasLoan = false and loanNumber = null.
 */
fun ActivityLogLoanApp.mapBasicLoan(): ActivityLogLoanNetwork {
  return ActivityLogLoanNetwork(
    effectiveName = borrowerName,
    guid = guid,
    id = id
  )
}

/**
 * Marks the entry as backed by a loan and carries its loan number.
 */
private fun mapLoanWithNumber(loan: ActivityLogLoanFragment): ActivityLogLoanNetwork {
  return ActivityLogLoanNetwork(
    effectiveName = loan.borrower_full_name,
    guid = loan.guid,
    id = loan.id,
    hasLoan = true,
    loanNumber = loan.loan_number
  )
}

/**
 * Each field prefers the loan and falls back to the loan app on its own, so a loan with a null
 * type can still take the app's type.
 */
private fun mapTask(taskFragment: TaskFragment): TaskNetwork {
  val loan = taskFragment.loan
  val loanApp = taskFragment.userLoanApp
  // hasLoan depends only on whether a loan is present, and loanGuid falls back to the loan-app
  // guid.
  return TaskNetwork(
    guid = taskFragment.guid,
    eventId = taskFragment.eventId,
    taskObjectGuid = taskFragment.taskObjectGuid,
    effectiveBorrowerName = loan?.borrowerFullName ?: loanApp?.borrowerName,
    loanType = loan?.loanType ?: loanApp?.loanType,
    loanPurpose = loan?.loanPurpose ?: loanApp?.loanPurpose,
    loanAmount = when {
      // The loan amount is parsed from its string form. The loan-app amount passes through
      // toLong() before BigDecimal.valueOf, so it carries no fractional digits.
      loan?.loanAmount != null -> BigDecimal(loan.loanAmount.toString())
      loanApp?.loanAmount != null -> BigDecimal.valueOf(loanApp.loanAmount.toLong())
      else -> null
    },
    hasLoan = loan != null,
    loanGuid = loan?.guid ?: loanApp?.guid
  )
}

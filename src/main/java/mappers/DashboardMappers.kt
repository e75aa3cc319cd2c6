package mappers

import android.app.Application
import com.ralmetia.GlobalApplication
import strings.StringIds
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import app.dashboard.ActivityLogLoan
import app.dashboard.AnalyticEvent
import app.dashboard.CardsState
import app.dashboard.DashboardSection
import app.dashboard.LODashboardMilestone
import app.dashboard.LODashboardPipeline
import app.dashboard.LODashboardTopPartner
import app.dashboard.LoanId
import app.dashboard.SupportArticle
import app.dashboard.network.ActivityLogLoanNetwork
import app.dashboard.network.LODashboardNetwork
import app.dashboard.network.SupportArticleNetwork
import app.design.parseIllustrationType
import app.loan.network.NetworkLoanApp
import app.loans3.LoanType

/**
 * The loan officer dashboard's cards (app.loan4.LoanServicerViewModel) from its network model:
 * the analytics in [analyticsOrder], the pipeline with the loan applications as its first
 * milestone, the top partners, the activity log and the [resources] sections.
 */
fun LODashboardNetwork.toCardsState(
    analyticsOrder: List<AnalyticEvent.Type>,
    resources: List<DashboardSection>,
): CardsState = CardsState(
    analytics = analyticsOrder.map { type ->
        when (type) {
            AnalyticEvent.Type.Closings -> AnalyticEvent(type, analytics.upcomingClosingsAnalytic)
            AnalyticEvent.Type.NewApplications -> AnalyticEvent(type, analytics.newLoanAppAnalytic, analytics.newLoanAppPercentChange)
            AnalyticEvent.Type.AbandonedApplications -> AnalyticEvent(type, analytics.abandonedLoanAppAnalytic, analytics.abandonedLoanAppPercentChange)
            AnalyticEvent.Type.AppShares -> AnalyticEvent(type, analytics.appSharesAnalytic, analytics.appSharesPercentChange)
        }
    },
    pipeline = pipeline.let { network ->
        val total = network.loanAppCount + network.loanCount
        // Each milestone's share of all loans and applications; none when there are none.
        fun share(count: Int) = if (total == 0) 0f else count.toFloat() / total
        LODashboardPipeline(
            totalLoanCount = total,
            // The applications' row is named by its label, which the pills are measured by (MilestoneList)
            milestones = listOf(LODashboardMilestone(GlobalApplication.component().get<Application>().getString(StringIds.milestoneLoanApplication), "", network.loanAppCount, share(network.loanAppCount), isLoanApp = true)) +
                network.milestones.map { LODashboardMilestone(it.name, it.id, it.count, share(it.count)) },
        )
    },
    activityLogLoans = activityLogLoans.map { it.toActivityLogLoan() },
    topPartners = topPartners.map {
        LODashboardTopPartner(ContactId(ContactType.PARTNER, it.guid, it.id), it.name, it.lastName, it.email, it.profileImgUrl, it.numConnectedLoans)
    },
    resources = resources,
)

/** An activity log entry: a loan when it has one, else its application. */
private fun ActivityLogLoanNetwork.toActivityLogLoan(): ActivityLogLoan =
    ActivityLogLoan(effectiveName, LoanId(if (hasLoan) LoanType.LOAN else LoanType.LOAN_APP, guid, id), loanNumber)

/** A support article; an unknown illustration name shows the fallback illustration. */
fun SupportArticleNetwork.toSupportArticleUrl(): SupportArticle =
    SupportArticle(title, subtitle, illustrationType.parseIllustrationType(), urlExtension)

/** The application just created, as the activity log shows it. */
fun NetworkLoanApp.toNewApplication(): ActivityLogLoan =
    ActivityLogLoan(effectiveName, LoanId(LoanType.LOAN_APP, guid, id), loanNumber)

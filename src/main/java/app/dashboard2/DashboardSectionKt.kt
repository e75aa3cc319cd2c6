package app.dashboard2

import androidx.compose.foundation.layout.t_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.contacts.model.ContactSource
import app.dashboard.MainDataState
import app.nav.NavDestination

/**
 * Renders the one dashboard card chosen by displayType. Card data is passed as lambdas, so state
 * is read when the card invokes them.
 */
@Composable
fun DisplaySection(
    stateProvider: () -> MainDataState,
    displayType: MainDataState.DashboardSection,
    weight: Float,
    modifier: Modifier = Modifier,
    navControllerProvider: () -> i2.t_2
) {

    when(displayType) {
        // isLoading and isHidden are read now, when this function runs, not deferred in lambdas as
        // for the other cards.
        MainDataState.DashboardSection.AnalyticsSection -> AnalyticsCard(
            analytics = { stateProvider().cardsState.analytics },
            isLoading = stateProvider().loading,
            isHidden = stateProvider().hasNetworkError,
            modifier = modifier,
            scale = weight,
            onAnalyticClicked = { analytic ->
                navControllerProvider().d0(
                    NavDestination.analyticRoute(
                        analytic,
                        stateProvider().selectedContactID,
                    )
                )
            }
        )
        // onRefresh is read once here, so a replaced callback takes effect only after this
        // function runs again.
        MainDataState.DashboardSection.Pipeline -> PipelineCard(
            pipeline = { stateProvider().cardsState.pipeline },
            isLoading = { stateProvider().loading },
            isHidden = { stateProvider().hasNetworkError },
            modifier = modifier,
            scale = weight,
            onRefresh = stateProvider().onRefresh,
            onItemClicked = { milestone ->
                navControllerProvider().d0(
                    NavDestination.LoanListRoute.toRoute(
                        milestone,
                        stateProvider().selectedContactID
                    )
                )
            },
            onShareClicked = {
                navControllerProvider().d0(
                    NavDestination.LoanListRoute.buildRoute(
                        filter = NavDestination.LoanFilter.loans,
                        selectedContactId = stateProvider().selectedContactID
                    )
                )
            },
        )
        // Weight is applied through t_2.v on the modifier for Tasks, ActivityLog, Partners and
        // Resources, and as scale for the rest.
        MainDataState.DashboardSection.Tasks -> {

            // Only Tasks collects a flow here; the other sections read cardsState through
            // stateProvider each time their lambda runs.
            val cardState by stateProvider().taskCardStateFlow.collectAsState()

            TasksCard(
                taskCardState = { cardState },
                isLoading = { stateProvider().loading },
                isHidden = { stateProvider().hasNetworkError },
                modifier = t_2.v(modifier, weight),
                onTaskClicked = { task ->
                    navControllerProvider().d0(NavDestination.TaskRoute.toRoute(task.taskId))
                },
                onHomeClicked = {
                    navControllerProvider().d0(NavDestination.TaskListRoute.toRoute())
                },
                onRefresh = stateProvider().onRefresh
            )
        }
        MainDataState.DashboardSection.ActivityLog -> ActivityLog(
            activityLog = { stateProvider().cardsState.activityLog },
            isLoading = { stateProvider().loading },
            isHidden = { stateProvider().hasNetworkError },
            modifier = t_2.v(modifier, weight),
            onActivityLogClicked = { activityLog ->
                navControllerProvider().d0(NavDestination.LoanRoute.toRoute(activityLog.loanID))
            },
            onHomeClicked = {
                navControllerProvider().d0(
                    NavDestination.LoanListRoute.buildRoute(
                        filter = NavDestination.LoanFilter.loans,
                        selectedContactId = stateProvider().selectedContactID
                    )
                )
            },
            onRefresh = stateProvider().onRefresh,
            addButtonClicked = {
                navControllerProvider().d0(NavDestination.NewApplicationRoute.toRoute())
            }
        )
        // onPartnersClicked opens ShareRoute with true; the Share section opens it with no
        // argument.
        MainDataState.DashboardSection.Partners -> TopPartnersCard(
            partners = { stateProvider().cardsState.partners },
            isLoading = { stateProvider().loading },
            isHidden = { stateProvider().hasNetworkError },
            modifier = t_2.v(modifier, weight),
            onTopPartnersItemClicked = { partner ->
                navControllerProvider().d0(NavDestination.ContactRoute.toRoute(partner.contactId))
            },
            onHomeClicked = {
                navControllerProvider().d0(
                    NavDestination.ContactListRoute.toRoute(
                        ContactSource.PARTNERS
                    )
                )
            },
            onPartnersClicked = {
                navControllerProvider().d0(NavDestination.ShareRoute.toRoute(true))
            },
            onRefresh = stateProvider().onRefresh,
        )
        // Hidden while loading rather than on a network error, unlike the other cards, so it stays
        // visible when the network fails.
        MainDataState.DashboardSection.Share -> ShareContent(
            modifier = modifier,
            scale = weight,
            onShareClicked = {
                navControllerProvider().d0(NavDestination.ShareRoute.toRoute())
            },
            isHidden = { stateProvider().loading },
        )
        // No loading or hidden flag; each resource navigates by its own route.
        MainDataState.DashboardSection.Resources -> resourceList(
            resources = { stateProvider().cardsState.resources },
            modifier = t_2.v(modifier, weight),
            pricingVendor = stateProvider().pricingVendor,
            onResourceClicked = { resource ->
                navControllerProvider().d0(resource.navRoute.toRoute())
            }
        )
    }
}

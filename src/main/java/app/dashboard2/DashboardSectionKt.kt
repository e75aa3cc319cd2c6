/*
 * Shows one dashboard card, picked by a MainDataState.DashboardSection value, and hands that card
 * its slice of MainDataState along with navigation callbacks. State and the NavController arrive
 * as provider lambdas. Most card inputs wrap a provider call in a lambda, so the value is read
 * when the card asks for it, such as the contact selected at click time. Analytics loading and
 * hidden flags, onRefresh and pricingVendor are read while this function composes. The weight
 * parameter is used differently by each card: as a scale, a fixed width, a maximum card width or a
 * window width.
 */
package app.dashboard2

import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.dashboard.LODashboardTaskCardState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.contacts.model.ContactSource
import app.dashboard.MainDataState
import app.nav.NavDestination

@Composable
fun DisplaySection(
    stateProvider: () -> MainDataState,
    displayType: MainDataState.DashboardSection,
    weight: Float,
    modifier: Modifier = Modifier,
    navControllerProvider: () -> NavController
) {

    // Each call renders exactly one card, and only the branch that matches displayType reads its
    // part of cardsState.
    when(displayType) {
        // The analytics list is deferred through a lambda, but isLoading and isHidden are plain
        // Booleans taken from the state at composition. A click builds its route from the analytic
        // and the selected contact ID.
        MainDataState.DashboardSection.AnalyticsSection -> AnalyticsCard(
            analytics = { stateProvider().cardsState.analytics },
            isLoading = stateProvider().loading,
            isHidden = stateProvider().hasNetworkError,
            modifier = modifier,
            scale = weight,
            onAnalyticClicked = { analytic ->
                navControllerProvider().navigate(
                    NavDestination.resolveRoute(
                        analytic,
                        stateProvider().selectedContactID,
                    )
                )
            }
        )
        // Weight becomes the card's maximum width, so a weight of 320f caps it at 320.dp. A
        // milestone click opens the loan list for that milestone and the selected contact. View
        // all opens the same list with the LoanFilter.loans() filter.
        MainDataState.DashboardSection.Pipeline -> MilestoneDashboard(
            stateProvider = { stateProvider().cardsState.pipeline },
            loading = { stateProvider().loading },
            networkError = { stateProvider().hasNetworkError },
            modifier = modifier,
            cardMaxWidthDp = weight.dp,
            onReload = stateProvider().onRefresh,
            onMilestoneClick = { milestone ->
                navControllerProvider().navigate(
                    NavDestination.LoanListRoute.toRoute(
                        milestone,
                        stateProvider().selectedContactID
                    )
                )
            },
            onViewAllClick = {
                navControllerProvider().navigate(
                    NavDestination.LoanListRoute.buildRoute(
                        filter = NavDestination.LoanFilter.loans(),
                        contactID = stateProvider().selectedContactID
                    )
                )
            },
        )
        // Weight is applied as a width on the modifier for Tasks, ActivityLog, Partners and
        // Resources, and as scale for the rest.
        MainDataState.DashboardSection.Tasks -> {

            // collectAsState subscribes to the flow and recomposes this branch whenever it emits;
            // the delegate reads the latest value.
            val cardState by stateProvider().taskCardStateFlow.collectAsState()

            // The safe cast makes the lambda return null whenever the collected value is not an
            // LODashboardTaskCardState.
            TasksCard(
                taskCardState = { cardState as? LODashboardTaskCardState },
                isLoading = { stateProvider().loading },
                isHidden = { stateProvider().hasNetworkError },
                modifier = modifier.width(weight.dp),
                onTaskClicked = { task ->
                    navControllerProvider().navigate(NavDestination.TaskRoute.toRoute(task.taskGuid))
                },
                onHomeClicked = {
                    navControllerProvider().navigate(NavDestination.TaskListRoute.route)
                },
                onRefresh = stateProvider().onRefresh
            )
        }
        // A loan click opens that loan by its loanID. View all goes to the same filtered loan list
        // route as the Pipeline card's view all. Start loan opens a new application.
        MainDataState.DashboardSection.ActivityLog -> LoanDashboard(
            loansProvider = { stateProvider().cardsState.activityLogLoans },
            loading = { stateProvider().loading },
            networkError = { stateProvider().hasNetworkError },
            modifier = modifier.width(weight.dp),
            onLoanClicked = { activityLog ->
                navControllerProvider().navigate(NavDestination.LoanRoute.toRoute(activityLog.loanID))
            },
            onViewAllClick = {
                navControllerProvider().navigate(
                    NavDestination.LoanListRoute.buildRoute(
                        filter = NavDestination.LoanFilter.loans(),
                        contactID = stateProvider().selectedContactID
                    )
                )
            },
            onReload = stateProvider().onRefresh,
            onStartLoan = {
                navControllerProvider().navigate(NavDestination.NewApplicationRoute.route)
            }
        )
        // A partner click opens that contact by contactID. View all lists contacts from the
        // PARTNERS source. Add partner opens the share route with true as its argument.
        MainDataState.DashboardSection.Partners -> PartnerListCard(
            partnerListProvider = { stateProvider().cardsState.topPartners },
            loading = { stateProvider().loading },
            networkError = { stateProvider().hasNetworkError },
            modifier = modifier.width(weight.dp),
            onPartnerClick = { partner ->
                navControllerProvider().navigate(NavDestination.ContactRoute.toRoute(partner.contactID))
            },
            onViewAllClick = {
                navControllerProvider().navigate(
                    NavDestination.ContactListRoute.toRoute(
                        ContactSource.PARTNERS
                    )
                )
            },
            addPartnerClick = {
                navControllerProvider().navigate(NavDestination.ShareRoute.toRoute(true))
            },
            onReload = stateProvider().onRefresh,
        )
        // Here weight is passed as windowWidth, and the modifier is forwarded without a width. A
        // click opens the share route with no argument.
        MainDataState.DashboardSection.Share -> ShareContent(
            modifier = modifier,
            windowWidth = weight.dp,
            onClick = {
                navControllerProvider().navigate(NavDestination.ShareRoute.toRoute())
            },
            loading = { stateProvider().loading },
        )
        // The label is read once at composition. Each resource carries its own navRoute, so a
        // click navigates there and passes no contact ID.
        MainDataState.DashboardSection.Resources -> resourceList(
            resourceListProvider = { stateProvider().cardsState.resources },
            modifier = modifier.width(weight.dp),
            label = stateProvider().pricingVendor,
            onClick = { resource ->
                navControllerProvider().navigate(resource.navRoute.route)
            }
        )
    }
}

/*
 * Shows the loan details screen. DashboardDetails collects offersFlow, asks for one dashboard
 * refresh on entry, and passes the state and a refresh callback to DashboardDetailsContent. That
 * content shows a toolbar for the first feed card inside a pull-to-refresh box, with the spinner
 * on top.
 */
package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.graphql.R
import app.ui.content.CardItem
import app.ui.content.DashboardScreenState
import borrower.dashboard.actions.DashboardViewModel
import app.design.white

object DashboardDetailsScreen {

    /**
     * Entry point for dashboard loan details screen.
     */
    @Composable
    fun DashboardDetails(
        vm: DashboardViewModel,
        onBackPress: () -> Unit
    ) {

        // Each emission of offersFlow recomposes the screen with the latest DashboardScreenState.
        val state by vm.offersFlow.collectAsState()

        // The key never changes, so the refresh runs once when the screen enters composition and
        // is not repeated on recomposition.
        LaunchedEffect(null) {
            vm.refreshDashboard(true)
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(white),
            contentAlignment = Alignment.TopStart
        ) {

            // The reference to refreshDashboard is adapted to () -> Unit, so a pull calls it with
            // its default argument instead of the true passed on entry.
            DashboardDetailsContent(
                state = state,
                refresh = vm::refreshDashboard,
                onBackPress = onBackPress
            )
        }
    }


    /**
     * Pull-to-refresh content with the toolbar for the first feed card.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun DashboardDetailsContent(
        state: DashboardScreenState,
        refresh: () -> Unit,
        onBackPress: () -> Unit
    ) {

        // The indicator follows state.isLoading only; refresh has to set loading to true for the
        // spinner to show.
        val pullRefreshState = rememberPullRefreshState(state.isLoading, refresh)

        Box(
            modifier = Modifier
                .pullRefresh(pullRefreshState)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {

            val title = stringResource(R.string.loan_details_title)

            // The cast cannot fail because the predicate checks the type; with no feed card the
            // toolbar gets null.
            val feedItem = state.dashboardItems
                .firstOrNull { it is CardItem.FeedCard } as CardItem.FeedCard?

            ExpandedFeedCardToolbar(
                title = title,
                feedCard = feedItem,
                detailsExpanded = state.expanded,
                onClose = onBackPress
            )

            // Declared after the toolbar so it draws above it in the Box.
            PullRefreshIndicator(
                refreshing = state.isLoading,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }
}

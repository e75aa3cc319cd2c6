/*
 * Shows the account licenses from the supplied state as a list of titled cards, under a pinned top
 * bar with a back button. Pulling down the list calls refresh, and the back button calls onBack.
 * The state is read through stateProvider wherever it is used, so the list and the refreshing flag
 * come from the state current at that point.
 */
package app.settings

import account.state.AccountLicensesState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import app.design.AppTheme
import app.ui2.BackButton
import app.ui2.plainTitleBar as TitleBar
import app.ui2.TitledCard

@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
fun PageList(
    stateProvider: () -> AccountLicensesState,
    refresh: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Pulling the list past the threshold calls refresh; the refreshing flag decides whether the
    // gesture is shown as still in progress.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = stateProvider().refreshing,
        onRefresh = refresh,
    )

    // The same behavior goes to the title bar and to the list's nested scroll below, so the bar
    // can react to list scrolling.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    Scaffold(
        modifier = modifier,
        topBar = {
            TitleBar(
                title = { Text("Licenses") },
                navigationIcon = {
                    BackButton(onClick = { onBack() })
                },
                scrollBehavior = scrollBehavior,
            )
        },
        contentWindowInsets = WindowInsets(0.dp),
        containerColor = AppTheme.colors.background,
    ) { innerPadding ->
        Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .nestedScroll(scrollBehavior.nestedScrollConnection),
            ) {
                // The item count comes from the list size, and each entry is fetched again by
                // index; with 3 licenses, lastIndex is 2, so cards 0 and 1 get dividers.
                items(stateProvider().licenses.size) { index ->
                    val item = stateProvider().licenses[index]
                    TitledCard(
                        subtitle = {
                            Text(
                                item.stateLicense,
                            )
                        },
                        // no divider below the last entry
                        divider = index != stateProvider().licenses.lastIndex,
                    ) {
                        // The card body shows stateName, while the subtitle above shows
                        // stateLicense.
                        Text(item.stateName)
                    }
                }
            }

            // Declared after the list inside the Box, so it draws over the list at the top centre.
            PullRefreshIndicator(
                refreshing = stateProvider().refreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }
}

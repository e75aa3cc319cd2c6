/*
 * Shows a scaffold with a back-arrow top bar over a pull-to-refresh list of link cards. The state
 * is read through stateProvider at each use, so the list, the spinner and the refresh callback
 * each see the state as it is at that moment. A card tap hands the link's URL to the system as a
 * view intent.
 */
package app.settings

import account.state.AccountQuickLinksState
import android.content.Intent
import android.net.Uri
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.design.AppTheme
import app.ui2.BackButton
import androidx.compose.material3.TopAppBar
import app.ui2.TitledCard

/** The account's quick links, one card each; a tap opens the link's page. */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
fun QuickLinksScreen(
    stateProvider: () -> AccountQuickLinksState,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The refresh lambda calls stateProvider() when the pull fires, not during composition, so it
    // reaches the onRefresh of the state current at that time.
    val pullRefreshState = rememberPullRefreshState(stateProvider().refreshing, { stateProvider().onRefresh() })
    // Zero content insets stop the scaffold adding system-bar padding, so innerPadding only clears
    // the top bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text("Quick Links") },
                navigationIcon = { BackButton(onClick = { onBack() }) },
            )
        },
        contentWindowInsets = WindowInsets(0.dp),
        containerColor = AppTheme.colors.background,
    ) { innerPadding ->
        Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
            LazyColumn(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
                val links = stateProvider().quickLinks
                // Indexed items give each card its position, which the divider rule below needs.
                items(links.size) { index ->
                    val link = links[index]
                    // Every card but the last draws a divider: with three links, indices 0 and 1
                    // get one and index 2 does not.
                    TitledCard(
                        onClick = { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.linkUrl))) },
                        divider = index != links.lastIndex,
                    ) { Text(link.label) }
                }
            }
            // Placed after the list in the same Box, so it draws over the cards, centred at the
            // top.
            PullRefreshIndicator(stateProvider().refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
        }
    }
}

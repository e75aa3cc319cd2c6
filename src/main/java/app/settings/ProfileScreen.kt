/*
 * Builds the profile screen as a Scaffold holding a pull-to-refresh Box, which wraps
 * CollapsableJalriLin and then the refresh indicator. Inside it are the account summary, the menu
 * lists, an optional tools entry and the version header. State comes through stateProvider, which
 * is called again at each read, so every part reads the current AccountMainScreenState. Navigation
 * and refreshing are handed back through the navigateTo and refresh callbacks. The refreshing flag
 * drives both the pull state and the indicator.
 */
package app.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.account.inject.Strings
import app.account.routes.AccountRoute
import account.state.AccountMainScreenState
import app.design.IconType as MenuIcon
import app.design.ThemeAccessors
import app.forms3.contrastingTextColor
import app.forms3.enableEdgeToEdge
import app.forms3.statusBarPaddingWithColor
import app.jalrilin.UserProfileHeader as AccountSummary
import app.jalrilin.AppVersionHeader
import app.jalrilin.renderJalriLin as CollapsableJalriLin
import app.jalrilin.SettingsScreen as MenuList
import app.jalrilin.NavigationMenu as NavigationMenuContent
import app.jalrilin.SettingsItem

/**
 * The opt-in is required because pullRefresh, rememberPullRefreshState and PullRefreshIndicator
 * are experimental Material APIs.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProfileScreen(
    stateProvider: () -> AccountMainScreenState,
    navigateTo: (AccountRoute) -> Unit,
    refresh: () -> Unit,
    modifier: Modifier = Modifier,
    avatarIndex: Int = 0,
    onShareApp: () -> Unit
) {
    val accentColor = ThemeAccessors.colors.secondary
    // This receives the current refreshing flag, and refresh is called when the user pulls far
    // enough to trigger a reload.
    val pullRefreshState = rememberPullRefreshState(stateProvider().refreshing, refresh)
    // This runs on every recomposition and passes true when the text color chosen against the
    // accent is dark. For example, black text has luminance 0.0, which is below 0.5.
    LocalContext.current.enableEdgeToEdge(contrastingTextColor(accentColor).luminance() < 0.5f)
    val screenModifier = modifier.statusBarPaddingWithColor(accentColor)
    // Zero content insets stop the Scaffold from padding for the system bars, because
    // screenModifier already handles the status bar.
    val contentInsets = WindowInsets(0.dp)
    Scaffold(
        modifier = screenModifier,
        containerColor = ThemeAccessors.colors.background,
        contentWindowInsets = contentInsets
    ) { innerPadding ->
        Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
            // The avatar lambda is remembered with stateProvider as its key, so the same instance
            // is passed on each recomposition until the provider changes.
            CollapsableJalriLin(
                remember(stateProvider) { { stateProvider().avatarState } },
                Modifier.padding(innerPadding),
                avatarIndex,
                accentColor
            ) {
                AccountSummary(stateProvider, Modifier.padding(top = 16.dp))
                Spacer(Modifier.height(24.dp))
                MenuList(stateProvider, onShareApp = onShareApp, navigateTo = navigateTo)
                NavigationMenuContent(stateProvider, navigateTo)
                // Both tool entries lead to the same route, only the label differs
                if (stateProvider().showDevTools) {
                    // showDevTools takes precedence, so when both flags are true only the dev
                    // tools label appears.
                    SettingsItem(
                        MenuIcon.Tools,
                        stringResource(Strings.devToolsLabel),
                        onClick = remember(navigateTo) { { navigateTo.invoke(AccountRoute.DevToolsRoute) } }
                    )
                } else if (stateProvider().showSNUICatalog) {
                    // This entry appears only when showDevTools is false and showSNUICatalog is
                    // true; when both are false, no tools entry is shown.
                    SettingsItem(
                        MenuIcon.Tools,
                        stringResource(Strings.debugMenuLabel),
                        onClick = remember(navigateTo) { { navigateTo.invoke(AccountRoute.DevToolsRoute) } }
                    )
                }
                // The version text and the watermark flag are read from the state each time this
                // content composes.
                AppVersionHeader(
                    stateProvider().appVersion,
                    stateProvider().showWatermark
                )
            }
            // Because it is declared after the content inside the Box, the indicator draws above
            // it, centred at the top, and shows the same refreshing flag as the pull state.
            PullRefreshIndicator(
                stateProvider().refreshing,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter)
            )
        }
    }
}

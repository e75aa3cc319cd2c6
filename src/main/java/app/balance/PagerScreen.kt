/*
 * Builds a two-page screen of pay calendars and payroll data, driven by a MimeroScreenState that
 * is read through a provider lambda each time a value is needed. PagerScreen lays out a top bar
 * and a body. The top bar holds a back button, an overflow menu of pay calendars, and a pay-period
 * selector with a tab row. The body shows either an error view or the pager, under
 * pull-to-refresh. PagerScreen creates one PagerState and shares it with PagerTabRow and
 * MimeroPager, so tapping a tab scrolls the pager and swiping the pager moves the tab selection.
 */
package app.balance

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.accompanist.pager.pagerTabIndicatorOffset
import app.mimero.MimeroPayCalendar as MimeroMenuOption
import app.mimero.MimeroScreenState
import app.ui2.BackButton
import app.ui2.showOverflowMenu
import app.ui2.OverflowMenuItem
import app.ui2.PayPeriodContent as PayPeriodSelector
import app.ui2.SnuiTopAppBar as SNUITopAppBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import resources.R
import app.design.seedColor as PrimaryColor
import app.design.ThemeAccessors as SNUITheme
import app.design.secondaryTint as TextPrimaryColor

/**
 * The opt-ins cover the Material pull-refresh API and the Material 3 components used below.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
fun PagerScreen(
    stateProvider: () -> MimeroScreenState,
    navController: NavController
) {
    // Two pages, matching tab indices 0 and 1 in PagerTabRow and the page branches in
    // MimeroPager; change all three together.
    val pagerState = rememberPagerState(pageCount = { 2 })
    // The pull-to-refresh indicator stays visible while payroll data is loading, and a pull calls
    // reloadScreen.
    val refreshing = stateProvider().payrollLoading
    // onRefresh calls stateProvider when the pull happens, so it acts on the current state object
    // rather than one captured earlier.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = refreshing,
        onRefresh = { stateProvider().reloadScreen() }
    )
    // contentWindowInsets of zero means innerPadding carries only the top bar's size, with no
    // system-bar insets added.
    Scaffold(
        topBar = {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The overflow menu is rebuilt from payCalendars on each composition of the
                // actions slot.
                SNUITopAppBar(
                    title = { Text(text = stringResource(R.string.mimero_title)) },
                    navigationIcon = {
                        BackButton(onClick = { navController.navigateUp() })
                    },
                    actions = {
                        val items = stateProvider().payCalendars.map { option ->
                            OverflowMenuItem(
                                displayString = option.calendarName,
                                menuItem = option,
                                menuItemHandleClick = { item ->
                                    if (item is MimeroMenuOption) {
                                        // Only values of type MimeroMenuOption are forwarded,
                                        // by id. Any other value is ignored.
                                        stateProvider().setPayCalendarID(item.payCalendarID)
                                    }
                                }
                            )
                        }
                        showOverflowMenu(items)
                    }
                )
                // The selector and tabs are hidden when either error flag is set, so they cannot
                // be used while the body shows an error. Only an enter animation is given,
                // expanding down from the top, so hiding uses the default exit.
                AnimatedVisibility(
                    visible = !stateProvider().isNetworkError && !stateProvider().isAccountError,
                    enter = expandVertically(expandFrom = Alignment.Top)
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // Both arrows are disabled while payroll is loading. The leading arrow
                        // negates the step it receives: a step of 1 calls loadPayDate(-1), while
                        // the trailing arrow calls loadPayDate(1).
                        PayPeriodSelector(
                            payPeriod = stateProvider().payPeriod,
                            leadingEnabled = !stateProvider().payrollLoading,
                            trailingEnabled = !stateProvider().payrollLoading,
                            onLeadingClick = { stateProvider().loadPayDate(-it) },
                            onTrailingClick = { stateProvider().loadPayDate(it) }
                        )
                        // It gets the same pagerState as MimeroPager, which keeps the tabs and
                        // pages in step.
                        PagerTabRow(pagerState)
                    }
                }
            }
        },
        contentWindowInsets = WindowInsets(0.dp)
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .pullRefresh(pullRefreshState)
                .background(SNUITheme.colors.background)
                .padding(innerPadding)
        ) {
            // The network error is checked first, so when both flags are set only ErrorMessage
            // shows. Because pullRefresh and background come before padding, the pull gesture and
            // background cover the padded area too.
            if (stateProvider().isNetworkError) {
                // The supportPhone value is passed as the message text.
                ErrorMessage(message = stateProvider().supportPhone)
            } else if (stateProvider().isAccountError) {
                ErrorHeader()
            } else {
                MimeroPager(pagerState, stateProvider, navController)
            }
            // It is declared after the content, so the Box draws it on top. It also shows during
            // loads started by the arrows, since it reads payrollLoading directly.
            PullRefreshIndicator(
                refreshing = stateProvider().payrollLoading,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }
}

/**
 * The else branch draws nothing for indices beyond 1, which a pageCount of 2 never produces.
 */
@Composable
private fun MimeroPager(
    pagerState: PagerState,
    mimeroStateProvider: () -> MimeroScreenState,
    navController: NavController
) {
    // Page content comes from mimeroStateProvider on each composition, so it reflects the
    // current screen state.
    HorizontalPager(state = pagerState) { page ->
        when (page) {
            // It receives the same payCalendars list that fills the overflow menu.
            0 -> PayCalendarPage(mimeroStateProvider().payCalendars)
            1 -> DashboardScreen(mimeroStateProvider(), navController = navController)
            else -> {}
        }
    }
}

/**
 * Selection follows pagerState.currentPage rather than local state. A tap animates the pager to
 * index in the given scope. The label switches between titleSmall and labelLarge, but its color
 * stays TextPrimaryColor either way.
 */
@Composable
private fun PagerTab(
    text: String,
    index: Int,
    pagerState: PagerState,
    scope: CoroutineScope
) {
    val selected = pagerState.currentPage == index
    Tab(
        selected = selected,
        onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
        text = {
            Text(
                text = text,
                color = TextPrimaryColor,
                style = if (selected) SNUITheme.localRipple.titleSmall else SNUITheme.localRipple.labelLarge
            )
        },
        selectedContentColor = PrimaryColor
    )
}

@Composable
fun PagerTabRow(pagerState: PagerState) {
    // The scope is tied to composition because animateScrollToPage suspends and click handlers are
    // not coroutines. It is cancelled when PagerTabRow leaves composition, which also stops a
    // running scroll.
    val scope = rememberCoroutineScope()
    // pagerTabIndicatorOffset makes the indicator follow the pager's scroll position during a
    // swipe, not only the selected index. The tab order fixes the indices: 0 is pay calendar and 1
    // is payroll.
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        contentColor = PrimaryColor,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(Modifier.pagerTabIndicatorOffset(pagerState, tabPositions))
        },
        tabs = {
            PagerTab(stringResource(R.string.pay_calendar), 0, pagerState, scope)
            PagerTab(stringResource(R.string.payroll), 1, pagerState, scope)
        }
    )
}

/*
 * Shows a two-page task dashboard fed by the view model's loan state flow. DashboardScreen
 * collects that flow, starts a first refresh once on entry, and passes the state and callbacks to
 * DashboardContent. DashboardContent takes the first TaskListGroup from the dashboard items and
 * shows its incomplete and complete task lists as two pages of a TabScaffold. Each page is a
 * pull-to-refresh list whose nested scroll connection feeds scroll and fling deltas into
 * shouldShowPage. The result sets one showTabs flag, shared by both pages, which hides or shows
 * the tab row.
 */
package app.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import app.animation.TabScaffold
import app.forms3.enableEdgeToEdgeScrims as enableEdgeToEdgeWithScrim
import app.forms3.statusBarPaddingWithColor
import app.graphql.ResourceIds2
import app.home.sections.renderItemList
import app.design.white as TabColor
import app.ui.content.CardItem
import app.ui.content.DashboardScreenState
import app.ui2.showTextButton
import app.ui2.tertiaryButton
import borrower.dashboard.actions.DashboardViewModel
import kotlinx.coroutines.launch

// ============================================================
// DashboardScreen
// ============================================================

@Composable
fun DashboardScreen(
    vm: DashboardViewModel,
    openTab: String,
    onBackPress: () -> Unit,
) {
    val context = LocalContext.current

    // Remembered without keys, so it is computed once and a later change to openTab does not
    // update it; for example "COBORROWER_DONE" gives false and "DONE" gives true.
    val isBorrower = remember {
        openTab.contains("COBORROWER").not()
    }

    // collectAsState recomposes this screen each time loanAppFlow emits, and the value goes
    // straight into DashboardContent as its DashboardScreenState.
    val loanState by
        vm.loanAppFlow
            .collectAsState()

    // The key is constant, so this block runs once when the screen enters composition and not on
    // each recomposition.
    LaunchedEffect(null) {

        // The first refresh passes true, while pull-to-refresh further down passes false, so the
        // two paths stay distinct in the view model.
        vm.refreshLoanState(
            true,
            isBorrower
        )

        // Runs in the same one-time effect, right after the refresh call.
        context.enableEdgeToEdgeWithScrim()
    }

    // The status bar padding sits on the outer Box, so all dashboard content starts below the
    // status bar.
    val statusBarColor =
        Modifier.fillMaxSize()
            .statusBarPaddingWithColor()

    Box(
        modifier = statusBarColor
    ) {

        // Item clicks and pull refreshes from both pages are routed back to the view model through
        // these two lambdas.
        DashboardContent(
            loanState,
            openTab,
            click = { item ->
                vm.addDashboardItem(item)
            },
            refresh = {
                vm.refreshLoanState(
                    false,
                    isBorrower
                )
            },
            onBackPress = onBackPress
        )
    }
}

// ============================================================
// Dashboard Content
// ============================================================

@Composable
private fun DashboardContent(
    dashboardScreenState: DashboardScreenState,
    openTab: String,
    click: (CardItem) -> Unit,
    refresh: () -> Unit,
    onBackPress: () -> Unit,
) {

    // Keyed on dashboardItems, so the group is looked up again only when that list changes. If
    // there is no TaskListGroup, an empty default is used. The cast holds because the predicate
    // only matches TaskListGroup. The state is never written, so it acts as a cached value.
    val taskListState by
    remember(dashboardScreenState.dashboardItems) {
        mutableStateOf(
            (dashboardScreenState
                .dashboardItems
                .firstOrNull { it is CardItem.TaskListGroup }
                ?: CardItem.TaskListGroup()) as CardItem.TaskListGroup
        )
    }

    // The initial page is 1 when openTab contains "DONE" and 0 otherwise, and it is only read when
    // the pager state is first created. The page count lambda returns 2, which matches pageCount
    // below.
    val pagerState =
        rememberPagerState(
            initialPage =
                if (openTab.contains("DONE"))
                    1
                else
                    0
        ) { 2 }

    // animateScrollToPage is a suspend call, so the tab clicks launch it in this composition-bound
    // scope.
    val coroutineScope =
        rememberCoroutineScope()

    // One flag serves both pages and starts visible. Scrolling on either page overwrites it
    // through setShowTabs.
    val (showTabs, setShowTabs) = remember {
        mutableStateOf(true)
    }

    TabScaffold(
        pageCount = 2,
        showTabs = showTabs,
        pagerState = pagerState,
        tabColor = TabColor,

        topBar = { color ->
            tertiaryButton(color = color,
                onClick = { onBackPress() })
        },

        tabs = {

            showTextButton(
                text = taskListState.incompleteTasksTitle
                    ?: stringResource(
                        ResourceIds2.defaultFirstTabTitle
                    ),
                enabled = pagerState.currentPage == 0,
                onClick = {
                    coroutineScope.launch {
                        // The scroll is animated rather than a jump, and it is launched from the
                        // click instead of running in composition.
                        pagerState.animateScrollToPage(0)
                    }
                }
            )

            showTextButton(
                text = taskListState.completeTasksTitle
                    ?: stringResource(
                        ResourceIds2.defaultSecondTabTitle
                    ),
                enabled = pagerState.currentPage == 1,
                onClick = {
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(1)
                    }
                }
            )
        },

        content = { page ->

            when (page) {

                // Both pages share the same loading flags and refresh callback; only the task list
                // they show differs.
                0 ->
                    renderTaskTabs(
                        items = taskListState.incompleteTasks,
                        refreshing = dashboardScreenState.isLoading,
                        initialLoading = dashboardScreenState.isInitialLoading,
                        setShowTabs = {
                            setShowTabs(it)
                        },
                        onRefresh = {
                            refresh()
                        },
                        click = click
                    )

                1 ->
                    renderTaskTabs(
                        items = taskListState.completeTasks,
                        refreshing = dashboardScreenState.isLoading,
                        initialLoading = dashboardScreenState.isInitialLoading,
                        setShowTabs = {
                            setShowTabs(it)
                        },
                        onRefresh = {
                            refresh()
                        },
                        click = click
                    )
            }
        }
    )
}

// ============================================================
// Pull Refresh + Lazy List
// ============================================================

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun renderTaskTabs(
    items: List<CardItem>,
    refreshing: Boolean,
    initialLoading: Boolean,
    setShowTabs: (Boolean) -> Unit,
    onRefresh: () -> Unit,
    click: (CardItem) -> Unit,
) {

    // The indicator state follows refreshing, and onRefresh fires when the user pulls past the
    // refresh threshold.
    val pullRefreshState =
        rememberPullRefreshState(
            refreshing,
            onRefresh
        )

    Box(
        modifier = Modifier
            .pullRefresh(pullRefreshState)
            .fillMaxSize()
    ) {

        // Each page call remembers its own list state, so the two pages keep separate scroll
        // positions.
        val listState = rememberLazyListState()

        // Keyed on items and listState, so the connection is rebuilt when the list changes and
        // never uses an old items.size.
        val nestedScrollConnection =
            remember(
                items,
                listState
            ) {

                object :
                    NestedScrollConnection {

                    /**
                     * consumed.y is the part of this scroll that the list itself used, so its sign
                     * tells which way the content moved.
                     */
                    override fun onPostScroll(
                        consumed: Offset,
                        available: Offset,
                        source:
                        NestedScrollSource
                    ): Offset {

                        setShowTabs(
                            shouldShowPage(
                                consumed.y,
                                listState,
                                items.size
                            )
                        )

                        // The default result consumes nothing, so any scroll the list left over
                        // still reaches the outer pullRefresh.
                        return super.onPostScroll(
                            consumed,
                            available,
                            source
                        )
                    }

                    /**
                     * available.y is the fling velocity the list did not use, which is nonzero
                     * when the fling runs into an edge of the list.
                     */
                    override suspend fun onPostFling(
                        consumed: Velocity,
                        available: Velocity
                    ): Velocity {

                        setShowTabs(
                            shouldShowPage(
                                available.y,
                                listState,
                                items.size
                            )
                        )

                        return super.onPostFling(
                            consumed,
                            available
                        )
                    }
                }
            }

        Box(
            modifier = Modifier
                .nestedScroll(
                    nestedScrollConnection
                )
        ) {

            renderItemList(
                itemsProvider = { items },
                modifier = Modifier.fillMaxSize(),
                state = listState,
                enabled = initialLoading,
                contentPadding = PaddingValues(
                    horizontal = 16.dp,
                    vertical = 24.dp
                ),
                click = click
            )
        }

        // Declared after the list, so it draws on top of it, pinned to the top centre of the page.
        PullRefreshIndicator(
            refreshing = refreshing,
            state = pullRefreshState,
           modifier = Modifier.align(Alignment.TopCenter)
            ,
        )
    }
}

// ============================================================
// Helpers
// ============================================================

// Decides whether the tabs stay visible after a scroll or fling.
private fun shouldShowPage(
    offsetScroll: Float,
    listState: LazyListState,
    size: Int
): Boolean {

    // An empty list always keeps the tabs visible, whatever the scroll direction.
    return if (size == 0)
        true

    else if (
        listState.firstVisibleItemScrollOffset != 0 &&
        offsetScroll > 0f
    )
        // For example, with size 10, an item offset of 40 and a delta of 12 the tabs show; the
        // same offset with a delta of -12 falls through to the last branch and gives false.
        true

    else if (
        (listState.layoutInfo.totalItemsCount == size) &&
        listState.firstVisibleItemScrollOffset == 0
    )
        // When the list reports exactly size items and the first visible item sits unshifted, the
        // tabs show even on a negative delta, for example -12.
        true

    else
        offsetScroll > 0f
}

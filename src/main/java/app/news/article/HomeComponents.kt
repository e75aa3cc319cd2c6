/*
 * Builds a dashboard screen: a themed top bar with a logo and a notification bell, and a
 * pull-to-refresh list of dashboard sections. On wide layouts, sections that are not full width
 * are paired two per row. showTopAppBar is the entry point. It hosts the Scaffold, fills the bar
 * with logoImage and notificationBell, and hands the measured width to pairedDisplayList.
 * pairedDisplayList groups sections with getPairedDisplayTypes and emits rows through
 * buildLazyColumn. Screen state is read through provider lambdas. A colored box behind the list
 * shrinks while content scrolls up. It grows back when scrollKey changes or the list comes to rest
 * at its top.
 */
package app.news.article

import android.graphics.Bitmap
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.animation.EnumIconWithLabel as AppIcon
import app.animation.asyncImage
import app.dashboard.DashboardMainHeaderState
import app.dashboard.MainDataState
import app.dashboard2.DisplaySection as DashboardSection
import app.design.ThemeAccessors
import androidx.compose.ui.platform.testTag as testId
import app.forms3.enableEdgeToEdge as updateSystemBars
import app.forms3.placeholder as skeletonPlaceholder
import app.nav.NavDestination
import app.ui2.NumberBadge
import app.ui2.SnuiTopAppBar as SNUITopAppBar

@Composable
private fun logoImage(url: String, shouldAnimate: Boolean, modifier: Modifier = Modifier) {
    // The theme background is read here, during composition, and captured so the success callback
    // can assign it later.
    val backgroundColor = ThemeAccessors.colors.background
    var background by remember { mutableStateOf(Color.Transparent) }
    var logoLoading by remember { mutableStateOf(true) }
    var logoFailed by remember(url) { mutableStateOf(false) }
    // After a load error nothing is drawn for the logo, until its URL changes.
    if (!logoFailed) {
        // Once the image has loaded and shouldAnimate is false, the logo is clipped, padded and
        // drawn 32dp tall over the chosen background. Until then a fixed 106 by 28dp skeleton is
        // shown, even if the image has already arrived.
        val modifierLoaded = modifier.then(
            if (!logoLoading && !shouldAnimate) {
                Modifier.clip(ThemeAccessors.shapes.small).background(background).padding(4.dp).height(32.dp)
            } else {
                Modifier.height(28.dp).width(106.dp).skeletonPlaceholder(true, shape = ThemeAccessors.shapes.medium)
            }
        )
        asyncImage(
            url,
            modifierLoaded,
            onFailure = { logoFailed = true },
            onSuccess = { _, bitmap ->
                val transparentEdges = hasTransparentEdges(bitmap)
                logoLoading = false
                // Logos without transparent edges get the theme background behind them
                if (!transparentEdges) {
                    background = backgroundColor
                }
            },
        )
    }
}

@Composable
private fun pairedDisplayList(
    stateProvider: () -> MainDataState,
    navControllerProvider: () -> NavController,
    listWeight: Dp,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
) {
    // Worked widths: a listWeight of 400dp gives fullWidth 368dp and pairWeight (368 - 16) / 2 =
    // 176dp, and is not wide. A listWeight of 900dp gives fullWidth 868dp, which is wide, and
    // pairWeight 426dp.
    val horizontalPadding = 16.dp
    val fullWidth = listWeight - horizontalPadding * 2
    val pairWeight = (fullWidth - 16.dp) / 2
    val isWide = fullWidth >= 800.dp
    // Keyed on displayOrder and isWide, so sections are regrouped only when their order changes or
    // the 800dp breakpoint is crossed.
    val pairedDisplayTypes = remember(stateProvider().displayOrder, isWide) { getPairedDisplayTypes(stateProvider().displayOrder, isWide) }
    LazyColumn(
        modifier,
        state = listState,
        contentPadding = PaddingValues(horizontal = horizontalPadding, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        buildLazyColumn(pairedDisplayTypes, stateProvider, fullWidth, pairWeight, navControllerProvider, this)
    }
}

private fun buildLazyColumn(
    pairedDisplayTypes: List<List<MainDataState.DashboardSection>>,
    stateProvider: () -> MainDataState,
    fullWidth: Dp,
    pairWeight: Dp,
    navControllerProvider: () -> NavController,
    lazyColumn: LazyListScope,
) {
    lazyColumn.items(
        pairedDisplayTypes.size,
        key = { index -> pairedDisplayTypes[index].fold("") { key, section -> key + section.name } },
    ) { index ->
        Row(modifier = Modifier.height(IntrinsicSize.Min), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            val isSingle = pairedDisplayTypes[index].size == 1
            pairedDisplayTypes[index].forEach { displayType ->
                DashboardSection(
                    { stateProvider() },
                    displayType,
                    (if (isSingle) fullWidth else pairWeight).value,
                    Modifier.weight(1f),
                    navControllerProvider,
                )
            }
        }
    }
    // The powered-by footer is added as one extra item after all section rows, only when the state
    // asks for a watermark.
    if (stateProvider().showWatermark) {
        lazyColumn.item {
            val modifier = Modifier.fillMaxWidth().height(24.dp).padding(top = 16.dp)
            LogoUtils.showPoweredBy(modifier)
        }
    }
}

@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
fun showTopAppBar(
    headerStateProvider: () -> DashboardMainHeaderState,
    dataStateProvider: () -> MainDataState,
    navControllerProvider: () -> NavController,
    modifier: Modifier = Modifier,
) {
    // Runs on every composition of this function, so the system bar setup is reapplied each time.
    LocalContext.current.updateSystemBars()
    val topBarColor = ThemeAccessors.colors.primary
    val pullRefreshState = rememberPullRefreshState(dataStateProvider().refreshing, dataStateProvider().onRefresh)
    // With enter-always behavior the bar collapses while content scrolls up and returns on any
    // downward scroll.
    val scrollBehavior = androidx.compose.material3.TopAppBarDefaults.enterAlwaysScrollBehavior()
    Scaffold(
        modifier = modifier.background(ThemeAccessors.colors.background),
        topBar = {
            SNUITopAppBar(
                title = { logoImage(headerStateProvider().headerImageUrl, headerStateProvider().loading) },
                actions = { _ ->
                    notificationBell(
                        headerStateProvider().notificationCount,
                        headerStateProvider().loading,
                        Modifier.offset(x = (-13).dp),
                        onClick = {
                            navControllerProvider().navigate(
                                NavDestination.NotificationsRoute.toRoute(headerStateProvider().useNotificationRefresh)
                            )
                        },
                    )
                },
                containerColor = topBarColor,
                scrollBehavior = scrollBehavior,
            )
        },
    ) { innerPadding ->
        val maxTopBarOffsetPx = with(LocalDensity.current) { 100.dp.toPx() }
        // Offset in pixels, never above 0. At 0 the colored box is at its full 100dp, and more
        // negative values shrink it.
        var topBarOffset by rememberSaveable { mutableFloatStateOf(0f) }
        val nestedScrollConnection = remember {
            object : NestedScrollConnection {
                /**
                 * Adds the scroll delta, which is negative when content moves up, and clamps only
                 * at 0. Because it returns Offset.Zero it consumes nothing, and the list still
                 * receives the whole scroll. There is no lower bound, so after a long upward
                 * scroll the box grows back only once that distance is scrolled down again.
                 */
                override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                    topBarOffset = (topBarOffset + available.y).coerceAtMost(0f)
                    return Offset.Zero
                }
            }
        }
        val listState = rememberLazyListState()
        // Holds the first scroll key, so the effect's first launch does not scroll or reset
        // anything.
        var previousVersion = remember { dataStateProvider().scrollKey }
        // New content: go back to the top and show the bars again
        LaunchedEffect(dataStateProvider().scrollKey) {
            val version = dataStateProvider().scrollKey
            if (version != previousVersion) {
                previousVersion = version
                // Jumps to the first item, fully expands the Material bar through heightOffset,
                // and restores the colored box.
                listState.scrollToItem(0)
                scrollBehavior.state.heightOffset = 0f
                topBarOffset = 0f
            }
        }
        LaunchedEffect(listState.isScrollInProgress) {
            // When a scroll ends exactly at the list's top, the box is restored to full height,
            // whatever negative offset had built up.
            if (!listState.isScrollInProgress && listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0) {
                topBarOffset = 0f
            }
        }
        // Pull-to-refresh covers the whole column, which starts below the Scaffold's bar padding.
        Column(modifier = Modifier.pullRefresh(pullRefreshState).padding(top = innerPadding.calculateTopPadding())) {
            BoxWithConstraints {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(with(LocalDensity.current) { (maxTopBarOffsetPx + topBarOffset).coerceIn(0f, maxTopBarOffsetPx).toDp() })
                        .background(topBarColor)
                )
                // The list is a later child of the box, so it draws over the colored strip. Its
                // nested scroll modifiers let both the Material bar and the strip follow the
                // list's scrolling.
                pairedDisplayList(
                    dataStateProvider,
                    navControllerProvider,
                    maxWidth,
                    modifier.nestedScroll(scrollBehavior.nestedScrollConnection).nestedScroll(nestedScrollConnection),
                    listState,
                )
                // The refresh indicator sits at the top center, above the list.
                PullRefreshIndicator(dataStateProvider().refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
            }
        }
    }
}

@Composable
private fun notificationBell(notificationCount: Int, loading: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    if (loading) {
        // While loading, the bell is a 24dp skeleton and cannot be clicked.
        Box(modifier.size(24.dp).skeletonPlaceholder(true, shape = ThemeAccessors.shapes.medium))
    } else {
        Box(
            modifier = modifier.clickable(onClick = onClick).testId("notifications_bell_btn_id"),
            contentAlignment = Alignment.Center,
        ) {
            AppIcon(ThemeAccessors.localSizes.bell, tint = ThemeAccessors.colors.onPrimary)
            // The badge is shifted up and to the right of the bell icon. The test tags on the
            // button and badge let UI tests find them.
            NumberBadge(
                number = notificationCount,
                withPadding = false,
                modifier = Modifier.offset(10.dp, (-12).dp).testId("notifications_bell_badge_id"),
            )
        }
    }
}

private fun getPairedDisplayTypes(
    displayTypes: List<MainDataState.DashboardSection>,
    isWide: Boolean,
): List<List<MainDataState.DashboardSection>> {
    if (!isWide) {
        // Narrow layouts put every section on its own row.
        return displayTypes.map { listOf(it) }
    }
    // On wide screens two consecutive sections that are not full width share a row
    val paired = mutableListOf<List<MainDataState.DashboardSection>>()
    var index = 0
    // Worked example on a wide layout: [A, B(full), C, D, E] gives [A], [B], [C, D], [E]. A cannot
    // pair because B is full width. C and D pair and skip ahead by two. E is last and stands
    // alone.
    while (index <= displayTypes.lastIndex) {
        // The last section has no neighbor, so it always gets its own row.
        if (!displayTypes[index].fullWidth && index != displayTypes.lastIndex) {
            if (!displayTypes[index + 1].fullWidth) {
                paired.add(listOf(displayTypes[index], displayTypes[index + 1]))
                index += 2
                continue
            }
        }
        paired.add(listOf(displayTypes[index]))
        index++
    }
    return paired.toList()
}

// True when the middle of the top edge and of the left edge are fully transparent
private fun hasTransparentEdges(b: Bitmap?): Boolean {
    // Bitmap.getColor needs API 29. Below that the result is false, so logos always get the theme
    // backdrop.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val centerX = (b?.width ?: 0) / 2
        val centerY = (b?.height ?: 0) / 2
        val top = b?.getColor(centerX, 0)
        val left = b?.getColor(0, centerY)
        // A null bitmap yields null colors and so false. Only an ARGB value of exactly 0 counts,
        // so a pixel with zero alpha but nonzero color bits is treated as not transparent.
        return top != null && top.toArgb() == 0 && left != null && left.toArgb() == 0
    }
    return false
}

/*
 * Renders a loan dashboard. DashboardScreen collects the view model's loan state, starts the first
 * load and hands state and callbacks to DashboardContent, which adds an optional inactive-loan
 * banner and pull-to-refresh around DashboardPage. DashboardPage keeps one value,
 * lazyColumnPadding, that a nested scroll connection shrinks and grows as the user drags. An
 * effect turns each change of that value into a new CollapsingToolbarState holding avatar size,
 * colours and toolbar background. CollapsingHeader reads that state to offset the card list, fade
 * the company banner, colour the top app bar and place the avatar stack. Lists are passed down as
 * provider lambdas, which children call to read the current value.
 */
@file:OptIn(ExperimentalMaterialApi::class, ExperimentalLayoutApi::class)

package app.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import app.R
import app.animation.asyncImage as ImageFromUrl
import app.animation.EnumIconWithLabel as SnuiIcon
import borrower.dashboard.actions.DashboardViewModel
import app.forms3.testTagged as accessibilityTag
import app.forms3.isDarkColor as isDark
import androidx.compose.material.contentColorFor
import app.forms3.skeletonShimmer as shimmer
import app.forms3.enableEdgeToEdgeBars
import app.contacts.profile.LoProfile
import app.contacts.profile.Profile
import app.design.seedColor as BrandColor
import app.design.verticalBrandGradient as BrandGradient
import app.design.IconType
import app.design.secondaryTint as NeutralDark
import app.design.white as NeutralLight
import app.design.ThemeAccessors
import app.home.sections.showAvatarStack as AvatarStack
import app.ui.content.CardItem
import app.ui.content.DashboardScreenState
import app.ui.content.InactiveLoanBannerScreenState
import app.ui2.SnuiAvatarSize
import com.ralmetia.snui.widget.SnuiToolbar
import app.ui2.SnuiTopAppBar
import app.ui3.SNUITextButton as SnuiButton
import com.ralmetia.snui.widget.SNUIToolbarState as SnuiToolbarState

@Composable
fun DashboardScreen(
    vm: DashboardViewModel,
    drawerClick: () -> Unit,
    profileClick: (Boolean, List<Profile>) -> Unit,
    inactiveBannerClick: (Boolean, Boolean, Boolean) -> Unit
) {
    // Each emission of vm.loanFlow replaces this value and recomposes everything below with the
    // new screen state.
    val dashboardScreenState by vm.loanFlow.collectAsState()

    // Keyed on a constant, so the load runs once when the screen enters composition, not on every
    // recomposition. Pull-to-refresh reloads the loan flow with forceRefresh = true.
    LaunchedEffect(null) {
        vm.loadLoanStatus()
    }

    // Card clicks are forwarded to vm.addDashboardItem. Refresh reopens the loan flow with
    // forceRefresh = true. Profile and banner clicks go straight to the caller.
    DashboardContent(
        dashboardScreenState = dashboardScreenState,
        profilesProvider = { vm.buildDashboardItems() },
        drawerClick = drawerClick,
        click = { item ->
            vm.addDashboardItem(item)
        },
        refresh = { vm.openLoanFlow(forceRefresh = true) },
        profileClick = profileClick,
        inactiveBannerClick = inactiveBannerClick
    )
}

@Composable
private fun DashboardContent(
    dashboardScreenState: DashboardScreenState,
    profilesProvider: () -> List<Profile>,
    drawerClick: () -> Unit,
    click: (CardItem) -> Unit,
    refresh: () -> Unit,
    profileClick: (Boolean, List<Profile>) -> Unit,
    inactiveBannerClick: (Boolean, Boolean, Boolean) -> Unit
) {
    Column {
        // The banner sits in the Column above the Scaffold, so it pushes the scaffold down rather
        // than overlaying it.
        if (dashboardScreenState.inactiveLoanBanner != null) {
            InactiveLoanBanner(dashboardScreenState.inactiveLoanBanner, inactiveBannerClick)
        }
        Scaffold { paddingValues ->
            val isRefreshing = dashboardScreenState.isLoading && !dashboardScreenState.isInitialLoading
            val pullRefreshState = rememberPullRefreshState(isRefreshing, { refresh() })
            // The pull-to-refresh modifier is attached only once the initial load is over, so
            // pulling during the first load does nothing.
            Box(
                modifier = Modifier
                    .then(if (!dashboardScreenState.isInitialLoading) Modifier.pullRefresh(pullRefreshState) else Modifier)
                    .padding(paddingValues)
                    .fillMaxSize()
            ) {
                DashboardPage(
                    itemsProvider = { dashboardScreenState.dashboardItems },
                    badgeCount = dashboardScreenState.notificationCount,
                    isLoading = dashboardScreenState.isInitialLoading,
                    hasInactiveLoanBanner = dashboardScreenState.inactiveLoanBanner != null,
                    drawerClick = drawerClick,
                    profilesProvider = profilesProvider,
                    click = { click(it) },
                    profileClick = profileClick
                )
                // The refreshing flag repeats the isRefreshing expression, so indicator and state
                // agree.
                PullRefreshIndicator(
                    dashboardScreenState.isLoading && !dashboardScreenState.isInitialLoading,
                    pullRefreshState,
                    Modifier.align(Alignment.TopCenter)
                )
            }
        }
    }
}

/**
 * Warning strip at the very top of the screen, padded below the status bar. The button passes the
 * banner's three flags to the caller unchanged: multiple loans, can start a new loan, show the
 * start-new-loan dialog.
 */
@Composable
private fun InactiveLoanBanner(
    inactiveLoanBanner: InactiveLoanBannerScreenState,
    inactiveBannerClick: (Boolean, Boolean, Boolean) -> Unit
) {
    Box(
        modifier = Modifier
            .background(ThemeAccessors.localColorScheme.warningBG)
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(horizontal = 16.dp)
    ) {
        // With SpaceBetween the message and the button share a row when they fit. Otherwise
        // FlowRow wraps the button onto a new line.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Row(
                modifier = Modifier.padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                SnuiIcon(IconType.Warning, tint = ThemeAccessors.localColorScheme.warning)
                Text(
                    text = stringResource(
                        R.string.inactive_loan_banner_message,
                        inactiveLoanBanner.inactiveBannerLoanText.lowercase()
                    ),
                    modifier = Modifier.padding(horizontal = 8.dp),
                    style = ThemeAccessors.typography.body1
                )
            }
            SnuiButton(
                { Text(text = inactiveLoanBanner.inactiveBannerStartNewLoanText) },
                Modifier.padding(vertical = 4.dp),
                onClick = {
                    inactiveBannerClick(
                        inactiveLoanBanner.hasMultipleLoans,
                        inactiveLoanBanner.canStartNewLoan,
                        inactiveLoanBanner.showStartNewLoanDialog
                    )
                }
            )
        }
    }
}

/**
 * Uses the first LoProfile in the list. If there is none, or its appHomepageLogoUrl is null or
 * empty, it draws a branded box holding the company image or a placeholder. Otherwise it shows the
 * homepage logo.
 */
@Composable
private fun CompanyBanner(
    profiles: List<Profile>,
    modifier: Modifier = Modifier
) {
    // The cast to LoProfile? cannot fail, because the predicate only matches LoProfile instances
    // and firstOrNull otherwise yields null.
    val loProfile = profiles.firstOrNull { it is LoProfile } as LoProfile?
    if (loProfile?.appHomepageLogoUrl.isNullOrEmpty()) {
        Box(
            modifier = modifier
                .padding(horizontal = 84.dp)
                .sizeIn(maxHeight = 64.dp)
                .background(ThemeAccessors.localColorScheme.brandBG, ThemeAccessors.shapes.medium)
                .accessibilityTag("Company Banner")
        ) {
            // Repeats the same lookup with as?, so company comes from the same profile as
            // loProfile.
            val company = (profiles.firstOrNull { it is LoProfile } as? LoProfile)?.company
            if (company != null && !company.imageUrl.isNullOrEmpty()) {
                ImageFromUrl(company.imageUrl, Modifier.padding(horizontal = 4.dp))
            } else {
                Image(
                    painter = painterResource(R.drawable.company_banner_placeholder),
                    contentDescription = "Company Banner",
                    modifier = Modifier.padding(4.dp)
                )
            }
        }
    } else {
        // Reached only when the homepage logo URL is neither null nor empty.
        LoginPageImplementation(loProfile?.appHomepageLogoUrl ?: "", modifier)
    }
}

@Composable
private fun LoginPageImplementation(
    url: String,
    modifier: Modifier = Modifier
) {
    // The logo is always drawn at a fixed 208 by 32 dp, whatever the caller's modifier already
    // sizes.
    ImageFromUrl(url, modifier.size(208.dp, 32.dp))
}

/**
 * Owns the collapse logic. lazyColumnPadding runs from maxPadding (expanded) to 0.dp (collapsed).
 * The nested scroll connection changes it, and the effects rebuild the toolbar state from it.
 */
@Composable
private fun DashboardPage(
    itemsProvider: () -> List<CardItem>,
    badgeCount: Int,
    isLoading: Boolean = false,
    hasInactiveLoanBanner: Boolean = false,
    drawerClick: () -> Unit,
    profilesProvider: () -> List<Profile>,
    click: (CardItem) -> Unit,
    profileClick: (Boolean, List<Profile>) -> Unit
) {
    val context = LocalContext.current
    // Height of the header area. DashboardMainBackground draws its image 24 dp taller than this.
    val backgroundHeight = 170.dp
    // The status bar's top inset in pixels, converted to dp with the current density.
    val statusBarHeight = with(LocalDensity.current) { WindowInsets.statusBars.getTop(this).toDp() }
    val statusBarPadding = remember(statusBarHeight) { statusBarHeight }
    // Starting padding that puts the list's top edge under the avatar's centre. With a 24.dp
    // status bar, the avatar size is 146.dp clamped to Small..Large. When Large is smaller than
    // 146.dp, maxPadding = 170 − Large/2 + 24 = 194.dp − Large/2.
    val maxPadding = remember(statusBarHeight) {
        backgroundHeight - calculateAvatarSize(backgroundHeight, statusBarHeight) / 2 + statusBarPadding
    }
    val density = LocalDensity.current
    val scrollState = remember { LazyListState() }
    // Starts fully expanded at maxPadding. It is changed only by onPreScroll, which keeps it
    // within 0.dp..maxPadding.
    val lazyColumnPadding = remember { mutableStateOf(maxPadding) }
    // Collapsed means exactly 0.dp. The scroll and fling handlers stop consuming at that point, so
    // the list scrolls on its own.
    val isCollapsed = remember { derivedStateOf { lazyColumnPadding.value == 0.dp } }
    // Once the first item has scrolled out of view, onPreScroll stops changing the padding. The
    // header therefore only expands again after the list is back at its first item.
    val isScrolled = remember { derivedStateOf { scrollState.firstVisibleItemIndex > 0 } }
    // Dark icons are used once the list's top edge has reached the status bar, or whenever the
    // inactive-loan banner's background sits behind the status bar.
    val darkStatusBarIcons = remember(hasInactiveLoanBanner) {
        derivedStateOf { lazyColumnPadding.value <= statusBarPadding || hasInactiveLoanBanner }
    }
    // Rebuilt only when the status bar height or maxPadding changes. It is created with maxPadding
    // twice, the status bar height, the Large avatar size, a content colour picked by brand
    // darkness, a transparent toolbar, false, and the toolbar config.
    val collapsingToolbarState = remember(statusBarHeight, maxPadding) {
        mutableStateOf(
            CollapsingToolbarState(
                maxPadding,
                maxPadding,
                statusBarHeight,
                SnuiAvatarSize.Large.size,
                if (isDark(BrandColor)) NeutralLight else NeutralDark,
                Color.Transparent,
                false,
                SnuiToolbarState(
                    hasNavIcon = true,
                    hasDrawer = true,
                    navIconClick = drawerClick,
                    notificationCount = badgeCount
                )
            )
        )
    }

    // Copies only the new notification count into the nested toolbar state and leaves every other
    // field as it was.
    LaunchedEffect(badgeCount) {
        collapsingToolbarState.value = collapsingToolbarState.value.copy(
            snuiToolbarState = collapsingToolbarState.value.snuiToolbarState.copy(notificationCount = badgeCount)
        )
    }

    // Every padding change recomputes the avatar size, colours and avatar lock from that one
    // value. The status bar icons are updated at the same time.
    LaunchedEffect(lazyColumnPadding.value) {
        // Status bar icon colour follows darkStatusBarIcons, which reads the same padding value.
        context.enableEdgeToEdgeBars(darkStatusBarIcons.value, true)
        // Example with a 24.dp status bar: content is dark below 60.dp or whenever the brand
        // colour is light. The toolbar background turns NeutralLight only below 1.dp. The avatar
        // stays locked to the list while padding > 24.dp + Small/2 + 4.dp.
        collapsingToolbarState.value = collapsingToolbarState.value.copy(
            lazyColumnPadding = lazyColumnPadding.value,
            avatarSize = calculateAvatarSize(lazyColumnPadding.value, statusBarHeight),
            contentColor = if (lazyColumnPadding.value < statusBarHeight + 36.dp || !isDark(BrandColor)) {
                NeutralDark
            } else {
                NeutralLight
            },
            toolbarColor = if (lazyColumnPadding.value < 1.dp) NeutralLight else Color.Transparent,
            avatarLockedToList = lazyColumnPadding.value > statusBarHeight + SnuiAvatarSize.Small.size / 2 + 4.dp
        )
    }

    // Shrinks the header padding before the list itself scrolls
    val nestedScrollConnection = remember(maxPadding) {
        // Remembered per maxPadding, so the clamp bound inside always matches the current header
        // height.
        object : NestedScrollConnection {
            /**
             * An upward drag has a negative y, which shrinks the padding. From 100.dp, a −30.dp
             * drag gives 70.dp, and from 10.dp it clamps to 0.dp. The return check reads the
             * updated padding. The whole drag is consumed while the padding is strictly between 0
             * and maxPadding, so the list does not move until the header has fully collapsed or
             * expanded.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val delta = with(density) { available.y.toDp() }
                if (!isScrolled.value) {
                    lazyColumnPadding.value = (lazyColumnPadding.value + delta).coerceIn(0.dp, maxPadding)
                }
                return if (!isCollapsed.value && lazyColumnPadding.value != maxPadding) {
                    Offset(Offset.Zero.x, available.y)
                } else {
                    Offset.Zero
                }
            }

            /**
             * While the header is mid-way, any scroll the list left over is claimed here as well,
             * so it does not reach parent scrollables.
             */
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                return if (!isCollapsed.value && lazyColumnPadding.value != maxPadding) {
                    Offset(Offset.Zero.x, available.y)
                } else {
                    Offset.Zero
                }
            }

            /**
             * All fling velocity is consumed whenever the header is not fully collapsed, including
             * when it is fully expanded. A fling therefore never scrolls the list until the
             * padding reaches 0.dp.
             */
            override suspend fun onPreFling(available: Velocity): Velocity {
                return if (!isCollapsed.value) Velocity(Velocity.Zero.x, available.y) else Velocity.Zero
            }

            /**
             * Same rule after the list's fling: leftover velocity is swallowed unless the header
             * is collapsed.
             */
            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                return if (!isCollapsed.value) Velocity(Velocity.Zero.x, available.y) else Velocity.Zero
            }
        }
    }

    // The nested scroll hook is left off during the initial load, and DashboardItems also disables
    // user scrolling then, so the header stays expanded.
    Box(
        modifier = Modifier
            .then(if (!isLoading) Modifier.nestedScroll(nestedScrollConnection) else Modifier)
            .background(BrandGradient)
    ) {
        // Drawn first so the banner, list, toolbar and avatars all paint above it.
        DashboardMainBackground(backgroundHeight)
        CollapsingHeader(
            scrollStateProvider = { scrollState },
            collapsingToolbarState = collapsingToolbarState.value,
            itemsProvider = itemsProvider,
            isLoading = isLoading,
            click = click,
            profilesProvider = profilesProvider,
            profileClick = profileClick
        )
    }
}

/**
 * Stacks four layers in one Box, later ones on top: company banner, card list, top app bar, avatar
 * stack. All of them are positioned from collapsingToolbarState.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CollapsingHeader(
    scrollStateProvider: () -> LazyListState,
    collapsingToolbarState: CollapsingToolbarState,
    itemsProvider: () -> List<CardItem>,
    isLoading: Boolean = false,
    click: (CardItem) -> Unit,
    profilesProvider: () -> List<Profile>,
    profileClick: (Boolean, List<Profile>) -> Unit
) {
    Box {
        // && binds tighter than ||. The banner shows when the header is within 24.dp of fully
        // expanded and there are items, or at any time while loading.
        val showBanner = collapsingToolbarState.lazyColumnPadding >= collapsingToolbarState.maxPadding - 24.dp &&
                itemsProvider().isNotEmpty() || isLoading
        AnimatedVisibility(
            visible = showBanner,
            modifier = Modifier.align(Alignment.TopCenter),
            enter = fadeIn(tween(500)),
            exit = fadeOut(tween(durationMillis = 500, delayMillis = 100))
        ) {
            // During loading a 200 by 36 dp shimmer box stands in for the company banner at the
            // same offset.
            if (isLoading) {
                Box(
                    Modifier
                        .padding(top = collapsingToolbarState.statusBarHeight + 16.dp)
                        .size(200.dp, 36.dp)
                        .shimmer(true)
                )
            } else {
                CompanyBanner(
                    profilesProvider(),
                    Modifier.padding(top = collapsingToolbarState.statusBarHeight + 16.dp)
                )
            }
        }

        DashboardItems(
            scrollStateProvider,
            itemsProvider,
            isLoading,
            click,
            Modifier
                .align(Alignment.TopCenter)
                .graphicsLayer { translationY = collapsingToolbarState.lazyColumnPadding.toPx() }
        )

        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .heightIn(min = 64.dp + collapsingToolbarState.statusBarHeight)
                .background(collapsingToolbarState.toolbarColor)
        ) {
            SnuiTopAppBar(
                Modifier.padding(top = collapsingToolbarState.statusBarHeight),
                // The divider shows until the header has collapsed fully.
                collapsingToolbarState.lazyColumnPadding != 0.dp,
                Color.Transparent,
                collapsingToolbarState.contentColor,
                { _ ->
                    val contentColor =
                        if (collapsingToolbarState.lazyColumnPadding <= collapsingToolbarState.statusBarHeight + 24.dp) {
                            ThemeAccessors.colors.onSurface
                        } else {
                            contentColorFor(ThemeAccessors.colors.surface)
                        }
                    SnuiToolbar(collapsingToolbarState.snuiToolbarState, navColor = Color.Transparent, titleColor = contentColor)
                }
            )
        }

        // Avatars are hidden when there are no cards, unless the screen is still loading.
        if (itemsProvider().isNotEmpty() || isLoading) {
            AvatarStack(
                Modifier
                    .graphicsLayer {
                        // Centres the avatar on the list's top edge until it would rise above the
                        // status bar plus 8.dp. Example with a 24.dp status bar and a 60.dp
                        // avatar: padding 100.dp gives max(32, 70) = 70.dp, and padding 40.dp
                        // gives max(32, 10) = 32.dp, so it pins.
                        translationY = max(
                            collapsingToolbarState.statusBarHeight + 8.dp,
                            collapsingToolbarState.lazyColumnPadding - collapsingToolbarState.avatarSize / 2
                        ).toPx()
                    }
                    .background(Color.Transparent)
                    .align(Alignment.TopCenter),
                profilesProvider,
                collapsingToolbarState.avatarSize > SnuiAvatarSize.Medium.size,
                collapsingToolbarState.avatarSize.value,
                isLoading,
                { showAll, profiles -> profileClick(showAll, profiles.filterNotNull()) }
            )
        }
    }
}

/**
 * Full-size card list with rounded top corners. Its vertical position comes entirely from the
 * caller's modifier. Scrolling is disabled while loading, and each card receives the loading flag.
 */
@Composable
private fun DashboardItems(
    scrollStateProvider: () -> LazyListState,
    itemsProvider: () -> List<CardItem>,
    isLoading: Boolean,
    click: (CardItem) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(
                ThemeAccessors.colors.background,
                RoundedCornerShape(
                    topStart = ThemeAccessors.localZeroValues.medium,
                    topEnd = ThemeAccessors.localZeroValues.medium
                )
            ),
        state = scrollStateProvider(),
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        userScrollEnabled = !isLoading
    ) {
        // The items are read inside the LazyColumn content lambda, where the provider is called.
        val dashboardItems = itemsProvider()
        items(dashboardItems) { item ->
            DashboardCard(item, isLoading, click, context)
        }
    }
}

@Composable
private fun BoxScope.DashboardMainBackground(backgroundHeight: Dp) {
    // Drawn 24 dp taller than the header, 194.dp for the 170.dp header, top-aligned and cropped to
    // fill the width.
    Image(
        painter = painterResource(R.drawable.dashboard_background),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .height(24.dp + backgroundHeight)
            .align(Alignment.TopStart),
        alignment = Alignment.TopStart,
        contentScale = ContentScale.Crop
    )
    // Dims the background image
    Box(
        Modifier
            .background(ThemeAccessors.colors.surface.copy(alpha = 0.85f))
            .fillMaxSize()
            .align(Alignment.TopStart)
    )
}

/**
 * Avatar size shrinks with the padding above the status bar. With a 24.dp status bar, padding
 * 170.dp gives 146.dp before clamping, and padding 0.dp gives −24.dp, which clamps up to Small.
 */
private fun calculateAvatarSize(height: Dp, statusBarHeight: Dp): Dp {
    return (height - statusBarHeight).coerceIn(SnuiAvatarSize.Small.size, SnuiAvatarSize.Large.size)
}

/*
 * Builds a feed card screen whose header collapses into a solid toolbar as the user scrolls.
 * ExpandedFeedCardToolbar holds the list's top offset in a state that its nested-scroll connection
 * shrinks or grows before the list itself scrolls. That offset yields the toolbar offset, which
 * picks the colour fade target and whether the title shows. A LaunchedEffect copies these values
 * into one ExpandedFeedCardToolbarState, and drawFeedCardToolbar only reads that state to place
 * the list, illustration and toolbar. Colour settles in two steps: a keyframed animation runs,
 * then its finish listener or a finished fling stores a settled colour that ends the animated
 * phase.
 */
package app.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import app.animation.illustrationByName
import app.design.AppTheme
import app.design.secondaryTint as CollapsedToolbarColor
import app.design.ThemeAccessors
import app.forms3.skeletonShimmer as shimmer
import app.ui.content.CardItem
import app.widgets.AppToolbar
import app.widgets.ToolbarNavIcon
import com.ralmetia.snui.widget.SNUIToolbarState as ToolbarConfig

/**
 * Stateless renderer: every moving part comes from state, so it only changes when ExpandedFeedCardToolbar
 * swaps in a new state copy. Children draw in order, so the toolbar sits above the illustration,
 * which sits above the list.
 */
@Composable
private fun drawFeedCardToolbar(
    feedCard: CardItem.FeedCard?,
    showTitle: Boolean,
    showSubtitle: Boolean,
    state: ExpandedFeedCardToolbarState,
    navIconClick: () -> Unit
) {
    Box {
        // The list is shifted down by the current offset rather than padded, so shrinking the
        // offset slides the whole list, with its rounded top, up under the toolbar.
        LazyColumn(
            modifier = Modifier
                .graphicsLayer { translationY = state.scrollOffset.toPx() }
                .fillMaxSize()
                .background(
                    AppTheme.colors.surface,
                    RoundedCornerShape(topStart = ThemeAccessors.shapes.cornerRadius, topEnd = ThemeAccessors.shapes.cornerRadius)
                ),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The header is always the first item, so it scrolls away with the content.
            item { FeedCardHeaderItem(feedCard, showTitle, showSubtitle) }
            // A null card gives an empty list, and only elements that are CardItem instances get a
            // row.
            items(feedCard?.content.orEmpty().filterIsInstance<CardItem>()) { item ->
                ListItemContent(item, showTitle, showSubtitle)
            }
            item { Spacer(Modifier.height(16.dp)) }
        }
        // Header illustration, pushed up as the list collapses
        Box(
            Modifier
                .align(Alignment.TopCenter)
                .graphicsLayer { translationY = max(0.dp, state.collapseOffset).toPx() }
                .height(120.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The smart cast on the illustration holds because the null check and its use sit in
            // the same branch.
            if (feedCard?.illustration != null) {
                // collapseOffset is the list offset minus 60dp, so the illustration fades out once
                // the list has moved within 64dp of fully collapsed.
                AnimatedVisibility(
                    visible = state.collapseOffset >= 4.dp,
                    exit = fadeOut(),
                    enter = fadeIn()
                ) {
                    illustrationByName(feedCard.illustration, Modifier.alpha(0.75f))
                }
            } else if (showTitle || showSubtitle) {
                // With no illustration, a shimmer placeholder of the same 120dp size shows only
                // while either loading flag is set.
                Box(Modifier.size(120.dp).clip(AppTheme.shapes.medium).shimmer(true))
            }
        }
        // Drawn last so it covers the illustration and list; its height grows by the status bar so
        // the toolbar row itself stays 66dp.
        Box(
            Modifier
                .align(Alignment.TopCenter)
                .height(66.dp + state.statusBarPadding)
                .background(state.toolbarColor)
        ) {
            AppToolbar(
                Modifier.padding(top = state.statusBarPadding),
                state.toolbarColor != AppTheme.colors.primary,
                Color.Transparent,
                state.contentColor,
                { color: Color ->
                    ToolbarNavIcon(color, { navIconClick() })
                },
                {
                    // The title stays empty until the LaunchedEffect fills it in, which it does
                    // only when collapsed.
                    if (state.toolbarConfig.title.isNotEmpty()) {
                        Text(state.toolbarConfig.title)
                    }
                }
            )
        }
    }
}

@Composable
fun ExpandedFeedCardToolbar(
    title: String,
    feedCard: CardItem.FeedCard?,
    progressExpanded: Boolean = false,
    detailsExpanded: Boolean = false,
    onClose: () -> Unit
) {
    // The status bar inset is read in pixels from the current density and turned into dp.
    val statusBarHeight = with(LocalDensity.current) { WindowInsets.statusBars.getTop(this).toDp() }
    // Remembered with no key, so the first composition's inset fixes all later sizes even if the
    // inset changes.
    val statusBarPadding = remember { statusBarHeight }
    // Full header height; for example a 24dp status bar gives 56 + 24 + 40 = 120dp.
    val headerHeight = remember { 56.dp + statusBarPadding + 40.dp }
    val scrollState = rememberLazyListState()
    // Starts fully expanded; the nested-scroll connection keeps it within 0dp to headerHeight.
    val lazyColumnPadding = remember { mutableStateOf(headerHeight) }
    // Collapsed means the list offset has reached exactly 0dp, the lower clamp.
    val isHeaderCollapsed by remember { derivedStateOf { lazyColumnPadding.value == 0.dp } }
    val isScrolled by remember { derivedStateOf { scrollState.firstVisibleItemIndex > 0 } }
    // With a 120dp header this starts at 60dp and falls below 4dp once the list offset is under
    // 64dp, the collapse threshold used below.
    val toolbarOffset by remember { derivedStateOf { lazyColumnPadding.value - 60.dp } }
    val contentColor = AppTheme.colors.onPrimary
    val navIcon = ImageVector.vectorResource(AppTheme.icons.arrowLeft.getResId())
    // Built once, so contentColor and onClose come from the first composition; later updates only
    // change fields through copy.
    val toolbarState = remember {
        mutableStateOf(
            ExpandedFeedCardToolbarState(
                statusBarPadding,
                headerHeight,
                toolbarOffset,
                Color.Transparent,
                contentColor,
                ToolbarConfig(false, true, navIcon, onClose, titleOffset = 0.dp)
            )
        )
    }
    val toolbarTargetColor = AppTheme.colors.primary
    // The settled colour, Transparent or primary; the animated colours are shown only while this
    // differs from the colour the offset calls for.
    val (toolbarColor, setToolbarColor) = remember { mutableStateOf(Color.Transparent) }

    // Both animations aim at the same target and differ only in keyframes: this one ramps
    // primary's alpha upward over 300 ms.
    val fadeInTarget = if (toolbarOffset < 4.dp) CollapsedToolbarColor else Color.Transparent
    val fadeInColor by animateColorAsState(
        fadeInTarget,
        keyframes {
            durationMillis = 300
            Color.Transparent at 0
            toolbarTargetColor.copy(alpha = 0.05f) at 30
            toolbarTargetColor.copy(alpha = 0.1f) at 60
            toolbarTargetColor.copy(alpha = 0.25f) at 120
            toolbarTargetColor.copy(alpha = 0.5f) at 150
            toolbarTargetColor.copy(alpha = 0.75f) at 200
            toolbarTargetColor.copy(alpha = 0.85f) at 250
            toolbarTargetColor at 300
        },
        finishedListener = { if (it == CollapsedToolbarColor) setToolbarColor(toolbarTargetColor) }
    )
    val fadeOutTarget = if (toolbarOffset < 4.dp) CollapsedToolbarColor else Color.Transparent
    val fadeOutColor by animateColorAsState(
        fadeOutTarget,
        keyframes {
            durationMillis = 300
            // The mirror ramp, stepping primary's alpha from 1 down to 0 over the same 300 ms.
            toolbarTargetColor at 0
            toolbarTargetColor.copy(alpha = 0.85f) at 30
            toolbarTargetColor.copy(alpha = 0.75f) at 60
            toolbarTargetColor.copy(alpha = 0.5f) at 120
            toolbarTargetColor.copy(alpha = 0.25f) at 150
            toolbarTargetColor.copy(alpha = 0.1f) at 200
            toolbarTargetColor.copy(alpha = 0.05f) at 250
            Color.Transparent at 300
        },
        finishedListener = { if (it == Color.Transparent) setToolbarColor(Color.Transparent) }
    )

    // Re-runs when the padding, the settled colour or an animated colour changes. Within 4dp of collapse it shows
    // the fade-in colour until settled at primary, otherwise the fade-out colour until settled
    // transparent. The title text and a -1dp title offset apply only when collapsed.
    LaunchedEffect(lazyColumnPadding.value, toolbarColor, fadeInColor, fadeOutColor) {
        // Example: toolbar offset 3dp with Transparent settled shows fadeInColor; once the
        // listener stores primary, the last branch shows primary.
        toolbarState.value = toolbarState.value.copy(
            scrollOffset = lazyColumnPadding.value,
            collapseOffset = toolbarOffset,
            toolbarColor = if (toolbarOffset <= 4.dp && toolbarColor != toolbarTargetColor) {
                fadeInColor
            } else if (toolbarOffset > 4.dp && toolbarColor != Color.Transparent) {
                fadeOutColor
            } else {
                toolbarColor
            },
            toolbarConfig = toolbarState.value.toolbarConfig.copy(
                title = if (toolbarOffset <= 4.dp) title else "",
                titleOffset = (if (toolbarOffset <= 4.dp) -1 else 0).dp
            )
        )
    }

    val density = LocalDensity.current
    // Shrinks the list's top padding before the list itself scrolls
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Dragging content upward gives a negative y, which shrinks the offset.
                val delta = with(density) { available.y.toDp() }
                if (!isScrolled) {
                    lazyColumnPadding.value = (lazyColumnPadding.value + delta).coerceIn(0.dp, headerHeight)
                }
                // While the header is partway, the whole delta counts as consumed so the list does
                // not move; for example 120 to 90dp after a -30dp drag consumes all 30dp. At 0dp
                // or fully expanded the list gets the delta.
                return if (!isHeaderCollapsed && lazyColumnPadding.value != headerHeight) {
                    Offset(Offset.Zero.x, available.y)
                } else {
                    Offset.Zero
                }
            }

            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                // Leftover scroll is swallowed by the same rule, so nothing passes upward while
                // the header is partway.
                return if (!isHeaderCollapsed && lazyColumnPadding.value != headerHeight) {
                    Offset(Offset.Zero.x, available.y)
                } else {
                    Offset.Zero
                }
            }

            override suspend fun onPreFling(available: Velocity): Velocity {
                // Any fling velocity is taken while the header is not collapsed, so the list
                // cannot fling until the offset reaches 0dp.
                return if (!isHeaderCollapsed) Velocity(Velocity.Zero.x, available.y) else Velocity.Zero
            }

            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                // After a fling ends near collapse, primary is stored as settled at once, skipping
                // the rest of the fade.
                if (toolbarOffset <= 4.dp) {
                    setToolbarColor(toolbarTargetColor)
                }
                return if (!isHeaderCollapsed) Velocity(Velocity.Zero.x, available.y) else Velocity.Zero
            }
        }
    }

    // The connection sits on the parent Box so it sees every scroll the LazyColumn inside
    // dispatches.
    Box(
        Modifier
            .nestedScroll(nestedScrollConnection)
            .background(AppTheme.colors.background)
    ) {
        // progressExpanded and detailsExpanded are passed on as the show-title and show-subtitle
        // flags, which only drive loading placeholders.
        drawFeedCardToolbar(feedCard, progressExpanded, detailsExpanded, toolbarState.value, onClose)
    }
}

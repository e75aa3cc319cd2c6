/*
 * Draws a collapsing header: a filled background shape with a downward curve and a centred avatar,
 * over a vertically scrolling column of content. A nested-scroll connection feeds a single
 * counter, consumableScroll, which is split into three phases in order: the whole header slides
 * up, then the avatar rises into the collapsed bar while the curve flattens, then the avatar
 * shrinks. Each phase is derived state that drives animated translations and sizes through
 * graphics layers, so layout sizes stay fixed. A tap target follows the content, and a higher
 * index resets the collapse and scrolls the content to the top.
 */
package app.jalrilin

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui2.AvatarState
import app.ui2.SnuiAvatarSize
import app.ui2.AvatarFromProvider as SnuiAvatar
import app.design.ThemeAccessors
import kotlin.math.max
import kotlin.math.min

@Composable
fun renderJalriLin(
    avatarStateProvider: () -> AvatarState,
    modifier: Modifier = Modifier,
    index: Int = 0,
    backgroundColor: Color = ThemeAccessors.colors.background,
    collapsedHeight: Dp = 56.dp,
    expandedHeight: Dp = 150.dp,
    minAvatarSize: Dp = SnuiAvatarSize.ExtraSmall.size,
    collapsedAvatarPadding: Dp = (collapsedHeight - minAvatarSize) / 2,
    onClick: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit = {}
) {
    with(LocalDensity.current) {
        // All ranges come from the avatar's full size at the current density. For example, with a
        // 40 px avatar and 56 px collapsed and 150 px expanded heights, headerScrollRange is 150 -
        // 56 - 40 = 54 px.
        val avatarSizePx = avatarStateProvider().avatarSize.size.toPx()
        val collapsedHeightPx = collapsedHeight.toPx()
        // Scroll distance over which the header itself moves
        val headerScrollRange = expandedHeight.toPx() - collapsedHeight.toPx() - avatarSizePx
        // Scroll distance over which the avatar moves into the collapsed bar
        val avatarScrollRange = collapsedHeightPx - collapsedAvatarPadding.toPx()
        // Added to avatarOffset, this places the content just under the avatar. headerScrollRange
        // is subtracted because the top Spacer already reserves that much height.
        val contentBaseOffset = avatarSizePx - headerScrollRange

        val scrollState = rememberScrollState()
        // Collapse distance consumed so far, in px. It is saved across recreation, and onPreScroll
        // keeps it at 0 or above.
        var consumableScroll by rememberSaveable { mutableStateOf(0f) }
        // Upper bound for consumableScroll. It starts as the three phase ranges added together,
        // and the layout callback lowers it when the content barely overflows.
        var maxConsumableScroll by remember {
            mutableStateOf(headerScrollRange + avatarScrollRange + avatarSizePx)
        }
        val headerTranslation by animateFloatAsState(
            min(consumableScroll, headerScrollRange),
            label = "headerTranslation"
        )
        // Second phase: the scroll beyond the header range, clamped to the avatar range. It stays
        // 0 until the header has fully slid up.
        val unconsumedHeaderScroll by remember {
            derivedStateOf { (consumableScroll - headerScrollRange).coerceIn(0f, avatarScrollRange) }
        }
        // The curve flattens at twice the rate the avatar rises, so a 40 px avatar leaves the
        // curve flat after 20 px of the second phase.
        val curveHeight by animateFloatAsState(
            max(avatarSizePx - unconsumedHeaderScroll * 2, 0f),
            label = "headerCurve"
        )
        val path = remember { Path() }
        val avatarOffset by remember {
            derivedStateOf { collapsedHeightPx - unconsumedHeaderScroll }
        }
        val avatarTranslation by animateFloatAsState(avatarOffset, label = "avatarTranslation")
        // Third phase: scroll beyond both earlier ranges shrinks the avatar by up to its full
        // size. The animated size below never drops under minAvatarSize.
        val avatarShrink by remember {
            derivedStateOf {
                (consumableScroll - headerScrollRange - avatarScrollRange).coerceIn(0f, avatarSizePx)
            }
        }
        val avatarSize by animateDpAsState(
            max(avatarSizePx - avatarShrink, minAvatarSize.toPx()).toDp(),
            label = "avatarSizePx"
        )
        // The content follows the avatar's rise and shrink. At rest, the content after the Spacer
        // starts at collapsedHeight plus the avatar size.
        val contentTranslation by animateFloatAsState(
            contentBaseOffset + avatarOffset - avatarShrink,
            label = "contentTranslation"
        )
        val clickableBoxTranslation by remember {
            // The tap area follows the content but never goes above collapsedHeight minus the
            // header range.
            derivedStateOf { max(contentTranslation, collapsedHeight.toPx() - headerScrollRange) }
        }

        // Collapses the header before the content scrolls and expands it once the content is back at the top
        val nestedScrollConnection = remember {
            object : NestedScrollConnection {
                /**
                 * A negative y collapses the header and consumes at most the distance left before
                 * the limit: at 30 with a limit of 100, at most 70 px is taken. A positive y
                 * expands the header only with what the content cannot absorb. With 30 px
                 * available, scrollState at 10 and 100 px collapsed, 20 px goes to the header and
                 * 10 px is left for the content. With scrollState at 50, nothing is consumed.
                 */
                override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                    val consumed = if (available.y < 0f) {
                        max(min(consumableScroll - maxConsumableScroll, 0f), available.y)
                    } else {
                        val headerPart = min(consumableScroll, available.y)
                        val scrolled = scrollState.value.toFloat()
                        val remainder = max(available.y - scrolled - headerPart, 0f)
                        max(available.y - scrolled - remainder, 0f)
                    }
                    // Upward drags carry a negative consumed value, so the counter grows; downward
                    // drags shrink it to no lower than 0.
                    consumableScroll = max(consumableScroll - consumed, 0f)
                    return Offset(0f, consumed)
                }
            }
        }

        // Starts equal to index so the first launch does not reset. A lower index leaves it
        // unchanged, so only a new highest index triggers a reset.
        var lastIndex by remember { mutableIntStateOf(index) }

        // A higher index resets the header and scrolls the content back to the top
        LaunchedEffect(index) {
            if (index > lastIndex) {
                lastIndex = index
                consumableScroll = 0f
                scrollState.animateScrollTo(0)
            }
        }

        BoxWithConstraints(
            modifier = modifier
                .fillMaxSize()
                .graphicsLayer { translationY = headerScrollRange - headerTranslation }
                .nestedScroll(nestedScrollConnection)
        ) {
            val widthPx = (maxWidth * density).value
            // This is the height below the expanded header, against which the content's overflow
            // is measured.
            val visibleHeightPx = ((maxHeight - expandedHeight) * density).value

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .graphicsLayer { translationY = contentTranslation }
            ) {
                Column(
                    modifier = Modifier.onGloballyPositioned {
                        // Content can absorb only as much collapse as it overflows. A negative
                        // overflow makes the limit negative, so upward drags then consume nothing.
                        val overflow = it.size.height - visibleHeightPx
                        // The limit follows the latest content height, capped at the full
                        // collapse distance.
                        maxConsumableScroll = min(overflow, headerScrollRange + avatarScrollRange + avatarSizePx)
                    }
                ) {
                    Spacer(Modifier.height(headerScrollRange.toDp()))
                    content()
                }
            }

            // An invisible tap target covering the header, shifted up by the expanded height minus
            // the header range. It gives no ripple on tap.
            Spacer(
                Modifier
                    .offset(y = -(expandedHeight - headerScrollRange.toDp()))
                    .graphicsLayer { translationY = clickableBoxTranslation }
                    .height(expandedHeight)
                    .fillMaxWidth()
                    .noRippleClickable(onClick)
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .drawBehind {
                        // The shared Path is rebuilt on each draw. It spans from collapsedHeight
                        // above the column to collapsedHeight below, with a quadratic bulge whose
                        // mid-width control point sits curveHeight below the bottom edge.
                        path.reset()
                        path.moveTo(0f, -collapsedHeightPx)
                        path.lineTo(0f, collapsedHeightPx)
                        path.quadraticTo(
                            0.5f * widthPx,
                            curveHeight + collapsedHeightPx,
                            widthPx,
                            collapsedHeightPx
                        )
                        path.lineTo(widthPx, -collapsedHeightPx)
                        drawPath(path, backgroundColor, style = Fill)
                    },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val typography = ThemeAccessors.localExtras
                // The font scales with the animated avatar size, so an avatar at half its full
                // size gets half its default text size.
                val textStyle = remember(avatarSize, typography) {
                    val style = avatarStateProvider().avatarSize.textStyle(typography)
                    style.copy(fontSize = style.fontSize * (avatarSize / avatarStateProvider().avatarSize.size))
                }
                SnuiAvatar(
                    avatarStateProvider,
                    { avatarSize },
                    Modifier.graphicsLayer { translationY = avatarTranslation },
                    textStyle = textStyle
                )
            }
        }
    }
}

/**
 * composed gives each use its own remembered interaction source, and a null indication removes the
 * ripple.
 */
private fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    Modifier.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick
    )
}

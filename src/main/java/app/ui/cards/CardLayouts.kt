/*
 * Builds card layouts from one themed surface, with the theme's Shadow1 elevation and medium
 * shape. SNUICard stacks content with an optional scroll and a fixed footer. GenericCardContent
 * and WideCardContent each place three slots, vertically or horizontally, on that surface with an
 * optional background. adaptiveCardLayout takes slots for both shapes and hands them to
 * ResponsiveContent, which shows one of the two card types.
 */
package app.ui.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.animation.ResponsiveContent
import app.design.ThemeAccessors

/**
 * Wraps content in a Material Surface whose elevation and shape come from ThemeAccessors, so every
 * card here gets the same look.
 */
@Composable
fun ContentSurface(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Surface(
        modifier = modifier,
        elevation = ThemeAccessors.localShapes.Shadow1,
        shape = ThemeAccessors.shapes.medium
    ) {
        content()
    }
}

/**
 * A card on the content surface: [content] stacks top to bottom and scrolls when
 * [verticalScrollEnabled]; [footer] stays below it, outside the scroll.
 */
@Composable
fun SNUICard(
    modifier: Modifier = Modifier,
    verticalScrollEnabled: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
    footer: @Composable ColumnScope.() -> Unit = { },
) {
    ContentSurface(modifier = modifier) {
        Column {
            Column(
                modifier = if (verticalScrollEnabled) {
                    // Column measures unweighted children first, so the footer's height is
                    // reserved. This column then gets at most the remaining height, and fill =
                    // false lets it shrink to short content. The bounded height is what lets
                    // verticalScroll scroll instead of pushing the footer off screen.
                    Modifier.weight(1f, fill = false).verticalScroll(rememberScrollState())
                } else {
                    Modifier
                },
                content = content,
            )
            // Called after the inner column in the outer Column, so the footer always sits below
            // the content and never scrolls with it.
            footer()
        }
    }
}

/** A card's footer: [content] in a full-width box, where callers align their action. */
@Composable
fun CardFooter(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    // fillMaxWidth is chained after the caller's modifier, so the box spans the card even when the
    // caller passes plain Modifier.
    Box(modifier = modifier.fillMaxWidth(), content = content)
}

/**
 * Places three caller slots top to bottom, start-aligned, on the content surface, with an optional
 * background modifier on the column.
 */
@Composable
fun GenericCardContent(
    modifier: Modifier = Modifier,
    showLeftBackground: Boolean = false,
    showCenterBackground: Boolean = false,
    slotOne: @Composable ColumnScope.() -> Unit = { },
    slotTwo: @Composable ColumnScope.() -> Unit = { },
    slotThree: @Composable ColumnScope.() -> Unit = { }
) {
    ContentSurface(modifier = modifier) {
        val baseModifier = Modifier
        // The left background takes precedence over the center one
        val contentModifier = when {
            // When both flags are true, only leftBackground is applied and centerBackground is
            // ignored.
            showLeftBackground -> baseModifier.leftBackground()
            showCenterBackground -> baseModifier.centerBackground()
            else -> baseModifier
        }
        Column(
            modifier = Modifier.then(contentModifier),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            slotOne()
            slotTwo()
            slotThree()
        }
    }
}

// Shows the vertical card or the full-width horizontal card depending on the screen width
@Composable
fun adaptiveCardLayout(
    modifier: Modifier = Modifier,
    showLeftBackground: Boolean = false,
    showCenterBackground: Boolean = false,
    cardSlotOne: @Composable ColumnScope.() -> Unit = { },
    cardSlotTwo: @Composable ColumnScope.() -> Unit = { },
    cardSlotThree: @Composable ColumnScope.() -> Unit = { },
    horizontalSlotOne: @Composable RowScope.() -> Unit = { },
    horizontalSlotTwo: @Composable RowScope.() -> Unit = { },
    horizontalSlotThree: @Composable RowScope.() -> Unit = { },
) {
    // Both slot sets must be supplied, because the compact layout only uses the card slots and the
    // medium layout only uses the horizontal slots. The same modifier reaches both layouts, and
    // the wide one gets fillMaxWidth added.
    ResponsiveContent(
        compactContent = {
            GenericCardContent(
                modifier = modifier,
                showLeftBackground = showLeftBackground,
                showCenterBackground = showCenterBackground,
                slotOne = { cardSlotOne() },
                slotTwo = { cardSlotTwo() },
                slotThree = { cardSlotThree() }
            )
        },
        mediumContent = {
            WideCardContent(
                modifier = modifier.fillMaxWidth(),
                showLeftBackground = showLeftBackground,
                showCenterBackground = showCenterBackground,
                slotOne = { horizontalSlotOne() },
                slotTwo = { horizontalSlotTwo() },
                slotThree = { horizontalSlotThree() }
            )
        }
    )
}

/**
 * The row counterpart of GenericCardContent, with the slots vertically centered. The left
 * background here comes from wideCardLeftBackground, while the center option uses the same
 * centerBackground.
 */
@Composable
fun WideCardContent(
    modifier: Modifier = Modifier,
    showLeftBackground: Boolean = false,
    showCenterBackground: Boolean = false,
    slotOne: @Composable RowScope.() -> Unit = { },
    slotTwo: @Composable RowScope.() -> Unit = { },
    slotThree: @Composable RowScope.() -> Unit = { }
) {
    ContentSurface(modifier = modifier) {
        val baseModifier = Modifier
        // The left background takes precedence over the center one
        val contentModifier = when {
            showLeftBackground -> baseModifier.wideCardLeftBackground()
            showCenterBackground -> baseModifier.centerBackground()
            else -> baseModifier
        }
        Row(
            modifier = Modifier.then(contentModifier),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The row has no weights, so each slot is laid out left to right at its own measured
            // width.
            slotOne()
            slotTwo()
            slotThree()
        }
    }
}

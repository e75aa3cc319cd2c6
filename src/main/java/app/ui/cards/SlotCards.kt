package app.ui.cards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors

/**
 * A card of three slots stacked top to bottom: [topSlot], [content], then [footerContent]. It
 * casts the theme's card shadow when [hasElevation], and lies flat otherwise.
 */
@Composable
fun SNUICard(
    modifier: Modifier = Modifier,
    hasElevation: Boolean,
    topSlot: @Composable ColumnScope.() -> Unit,
    content: @Composable ColumnScope.() -> Unit,
    footerContent: @Composable ColumnScope.() -> Unit,
) {
    Surface(
        modifier = modifier,
        elevation = if (hasElevation) ThemeAccessors.localShapes.Shadow1 else 0.dp,
        shape = ThemeAccessors.shapes.medium,
    ) {
        Column {
            topSlot()
            content()
            footerContent()
        }
    }
}

/**
 * A card of three slots stacked top to bottom: [headerContent], [bodyContent], then
 * [footerContent]. With [showClip], the slots are clipped to the card's shape.
 */
@Composable
fun SNUICard(
    showClip: Boolean,
    modifier: Modifier = Modifier,
    headerContent: @Composable ColumnScope.() -> Unit,
    footerContent: @Composable ColumnScope.() -> Unit,
    bodyContent: @Composable ColumnScope.() -> Unit,
) {
    ContentSurface(modifier = modifier) {
        Column(modifier = if (showClip) Modifier.clip(ThemeAccessors.shapes.medium) else Modifier) {
            headerContent()
            bodyContent()
            footerContent()
        }
    }
}

/*
 * Wraps the caller's content in a surface-coloured Shadow1 card with the theme's medium shape, and
 * makes the whole card a debounced tap target.
 */
package app.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors
import app.forms3.debouncedClickable

/** A card that a tap anywhere on it reports to [onClick], holding [content] inside its padding. */
@Composable
fun SNUIButtonCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Unlike ButtonCard, no fillMaxWidth is added, so the card is only as wide as its content
    // unless the caller's modifier sets a width.
    Card(
        modifier = modifier.debouncedClickable(true, onClick = onClick),
        shape = ThemeAccessors.shapes.medium,
        backgroundColor = ThemeAccessors.colors.surface,
        elevation = ThemeAccessors.localShapes.Shadow1,
    ) {
        // The content runs in ColumnScope, so its children stack vertically inside the 16.dp
        // padding.
        Column(modifier = Modifier.padding(16.dp), content = content)
    }
}

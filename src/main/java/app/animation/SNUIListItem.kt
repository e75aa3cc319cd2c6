/*
 * Wraps Material 3's ListItem so callers can write the leading slot in a RowScope. A given
 * leadingContent is wrapped in a vertically centred Row, and a null one stays null, so ListItem
 * gets no leading slot.
 */
package app.animation

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Material 3's list item, whose leading content is laid out in a row. */
@Composable
fun SNUIListItem(
    headlineContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    supportingContent: (@Composable () -> Unit)? = null,
    leadingContent: (@Composable RowScope.() -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
) {
    // The other slots and the modifier pass through unchanged; only the leading slot is adapted.
    ListItem(
        headlineContent = headlineContent,
        modifier = modifier,
        supportingContent = supportingContent,
        leadingContent = leadingContent?.let { slot ->
            { Row(verticalAlignment = Alignment.CenterVertically) { slot() } }
        },
        trailingContent = trailingContent,
    )
}

package app.ui3

import androidx.compose.foundation.clickable
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A clickable list row given as slots: [headlineContent] over [supportingContent], with
 * [leadingContent] and [trailingContent] handed the colour their icons are drawn in. A null slot
 * is left out.
 */
@Composable
fun ListRow(
    headlineContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    leadingContent: (@Composable (Color) -> Unit)? = null,
    supportingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable (Color) -> Unit)? = null,
    onClick: () -> Unit,
) {
    val iconColor = MaterialTheme.colorScheme.onSurfaceVariant
    ListItem(
        headlineContent = headlineContent,
        modifier = modifier.clickable(onClick = onClick),
        supportingContent = supportingContent,
        leadingContent = leadingContent?.let { slot -> { slot(iconColor) } },
        trailingContent = trailingContent?.let { slot -> { slot(iconColor) } },
    )
}

/** The sizes of a [ListRow]'s parts. */
object ListRowDefaults {
    class Sizes(val icon: Dp)

    fun sizes(icon: Dp = 24.dp): Sizes = Sizes(icon)
}

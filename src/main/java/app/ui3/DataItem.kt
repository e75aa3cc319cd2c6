/*
 * Draws a row that a debounced tap reports to onClick, holding a leading slot and a column of a
 * header over a subheader. Each of the three slots gets its own LocalContentColor from
 * DataItemColors, and the two text slots also get a theme text style. DataItemDefaults builds the
 * default DataItemColors; by default the leading slot shares the title's colour.
 */
package app.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors
import app.forms3.debouncedClickable
import app.ui2.DataItemColors

/**
 * A tappable data row: [leadingContent], then [header] over [subHeader] in the colours of
 * [colors]; a tap calls [onClick].
 */
@Composable
fun DataItem(
    header: @Composable () -> Unit,
    subHeader: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    colors: DataItemColors = DataItemDefaults.colors(),
    leadingContent: (@Composable () -> Unit)? = null,
    onClick: () -> Unit,
) {
    // The click modifier comes before the padding, so the 4.dp of vertical padding is inside the
    // tappable area. A modifier the caller passes is applied before both.
    Row(
        modifier = modifier.debouncedClickable(true, onClick = onClick).padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The content colour is provided only around the leading slot, so an Icon or Text there
        // draws in contentColor unless it sets its own tint.
        CompositionLocalProvider(LocalContentColor provides colors.contentColor) {
            leadingContent?.invoke()
        }
        Column {
            // The header gets titleColor with subtitle1, and the subheader below gets
            // textContentColor with body2. Each slot can still override these by passing its own
            // colour or style.
            CompositionLocalProvider(LocalContentColor provides colors.titleColor) {
                ProvideTextStyle(ThemeAccessors.typography.subtitle1, header)
            }
            CompositionLocalProvider(LocalContentColor provides colors.textContentColor) {
                ProvideTextStyle(ThemeAccessors.typography.body2, subHeader)
            }
        }
    }
}

/** The default colours of a [DataItem]. */
object DataItemDefaults {
    /** [primaryText] for the title and the leading icon, the theme's secondary text for the rest. */
    @Composable
    fun colors(
        primaryText: Color = ThemeAccessors.colors.onSurface,
        secondaryText: Color = ThemeAccessors.colors.textSecondary,
    ): DataItemColors = DataItemColors(
        titleColor = primaryText,
        textContentColor = secondaryText,
        contentColor = primaryText,
    )
}

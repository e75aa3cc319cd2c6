/*
 * Draws an entry's leading icon, named by its icon type or by the theme's info size name when
 * absent, tinted on-surface.
 */
package app.activitylog2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.activitylog.ActivityLogEntry
import app.animation.NamedIcon
import app.design.ThemeAccessors

@Composable
internal fun RowScope.ResultHeadlineContent(entry: ActivityLogEntry?) {
    NamedIcon(
        entry?.iconType ?: ThemeAccessors.localSizes.info.name,
        tint = ThemeAccessors.colors.onSurface,
    )
}

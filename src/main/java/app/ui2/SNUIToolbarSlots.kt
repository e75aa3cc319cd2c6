package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.design.ThemeAccessors

/**
 * The SNUI toolbar given as slots: [title] over [subtitle], the [navigationIcon] and [actions]
 * drawn in the bar's content colour, and [extraContent] under the bar. A null slot is left out.
 */
@Composable
fun SNUIToolbar(
    modifier: Modifier = Modifier,
    title: (@Composable () -> Unit)? = null,
    subtitle: (@Composable () -> Unit)? = null,
    navigationIcon: (@Composable (Color) -> Unit)? = null,
    actions: (@Composable (RowScope, Color) -> Unit)? = null,
    extraContent: (@Composable () -> Unit)? = null,
) {
    Column(modifier) {
        TopAppBar(
            title = {
                Column {
                    title?.invoke()
                    subtitle?.invoke()
                }
            },
            navigationIcon = navigationIcon?.let { slot -> { slot(LocalContentColor.current) } },
            actions = { actions?.invoke(this, LocalContentColor.current) },
            backgroundColor = ThemeAccessors.colors.surface,
        )
        extraContent?.invoke()
    }
}

/** The toolbar's menu icon in [tint], with [badgeCount] on it when that is above zero. */
@Composable
fun ToolbarMenuButton(tint: Color, badgeCount: Int, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Box {
            Icon(imageVector = Icons.Filled.Menu, contentDescription = "Menu Icon", tint = tint)
            if (badgeCount > 0) {
                CountBadge(modifier = Modifier.align(Alignment.TopEnd), count = badgeCount)
            }
        }
    }
}

package app.widgets

import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The app's top bar given as slots: [navigationIcon] drawn in [contentColor] on [backgroundColor],
 * and [title]. A [flat] bar (one that is not drawn in its solid colour) casts no shadow.
 */
@Composable
fun AppToolbar(
    modifier: Modifier,
    flat: Boolean,
    backgroundColor: Color,
    contentColor: Color,
    navigationIcon: @Composable (Color) -> Unit,
    title: @Composable () -> Unit,
) {
    TopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = { navigationIcon(contentColor) },
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = if (flat) 0.dp else AppBarDefaults.TopAppBarElevation,
    )
}

/** The bar's back button, its arrow in [color]. */
@Composable
fun ToolbarNavIcon(color: Color, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "Back", tint = color)
    }
}

package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.TopAppBarDefaults as Material3TopAppBarDefaults

/**
 * The SNUI top app bar: [title] at the start (or centred with [centerTitle]) and the navigation
 * icon and the [actions] at the end, which are handed the bar's [contentColor] to draw in. With
 * [showDivider] a divider runs under the bar. [windowInsets] are the insets the bar pads for.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SnuiTopAppBar(
    modifier: Modifier = Modifier,
    showDivider: Boolean = false,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = MaterialTheme.colorScheme.onSurface,
    navigationIcon: @Composable (Color) -> Unit = {},
    title: @Composable () -> Unit = {},
    centerTitle: Boolean = false,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    actions: @Composable (Color) -> Unit = {},
    windowInsets: WindowInsets = Material3TopAppBarDefaults.windowInsets,
) {
    val colors = Material3TopAppBarDefaults.topAppBarColors(
        containerColor = containerColor,
        scrolledContainerColor = containerColor,
        navigationIconContentColor = contentColor,
        titleContentColor = contentColor,
        actionIconContentColor = contentColor,
    )
    Column(modifier) {
        if (centerTitle) {
            CenterAlignedTopAppBar(
                title = title,
                navigationIcon = { navigationIcon(contentColor) },
                actions = { actions(contentColor) },
                windowInsets = windowInsets,
                colors = colors,
                scrollBehavior = scrollBehavior,
            )
        } else {
            TopAppBar(
                title = title,
                navigationIcon = { navigationIcon(contentColor) },
                actions = { actions(contentColor) },
                windowInsets = windowInsets,
                colors = colors,
                scrollBehavior = scrollBehavior,
            )
        }
        if (showDivider) {
            HorizontalDivider()
        }
    }
}

package app.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui2.BackButton
import app.ui2.CloseButton
import app.ui2.SnuiTopAppBar

/**
 * The address screens' toolbar: [navigationIcon] at the start, [title], the [actions] at the end
 * and, with [showDivider], a divider under the bar.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun SNUIToolbar(
    modifier: Modifier = Modifier,
    showDivider: Boolean = false,
    navigationIcon: @Composable () -> Unit = {},
    title: @Composable () -> Unit = {},
    actions: @Composable () -> Unit = {},
) {
    SnuiTopAppBar(
        modifier = modifier,
        showDivider = showDivider,
        navigationIcon = { navigationIcon() },
        title = title,
        actions = { actions() },
    )
}

/** The toolbar's back arrow; a tap runs [onClick]. */
@Composable
fun SnuiToolbarBack(onClick: () -> Unit) {
    BackButton(onClick = onClick)
}

/** The toolbar's close button; a tap runs [onClick]. */
@Composable
fun SnuiToolbarClose(onClick: () -> Unit) {
    CloseButton(onClick = onClick)
}

package app.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.ralmetia.snui.widget.SNUIToolbarState as SnuiToolbarState

/**
 * Data class for ExpandedFeedCard toolbar state.
 */
private data class ExpandedFeedCardToolbarState(
    val statusBarHeight: Dp,
    val lazyColumnPadding: Dp,
    val illustrationPadding: Dp,
    val toolbarColor: Color,
    val contentColor: Color,
    val toolbarState: SnuiToolbarState
)

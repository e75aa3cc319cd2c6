package app.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.ralmetia.snui.widget.SNUIToolbarState as SnuiToolbarState

/**
 * Data class for ExpandedFeedCard toolbar state.
 */
internal data class ExpandedFeedCardToolbarState(
    val statusBarPadding: Dp,
    val scrollOffset: Dp,
    val collapseOffset: Dp,
    val toolbarColor: Color,
    val contentColor: Color,
    val toolbarConfig: SnuiToolbarState
)

/*
 * Groups the paddings, sizes, colors, an avatar-lock flag and an SNUI toolbar state into one
 * immutable data class, compared and copied by value.
 */
package app.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.ralmetia.snui.widget.SNUIToolbarState as SnuiToolbarState

internal data class CollapsingToolbarState(
    val lazyColumnPadding: Dp,
    val maxPadding: Dp,
    val statusBarHeight: Dp,
    val avatarSize: Dp,
    val contentColor: Color,
    val toolbarColor: Color,
    val avatarLockedToList: Boolean,
    val snuiToolbarState: SnuiToolbarState
)

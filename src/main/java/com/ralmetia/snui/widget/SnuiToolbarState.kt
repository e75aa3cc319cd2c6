package com.ralmetia.snui.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.AppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * By default the nav icon is shown, with no drawer and zero notifications. Equality also compares
 * the lambda fields by instance, so new lambdas make states unequal.
 */
data class SNUIToolbarState(
    val hasDrawer: Boolean = false,
    val hasNavIcon: Boolean = true,
    val navIcon: ImageVector? = null,
    val navIconClick: () -> Unit = { },
    val notificationCount: Int = 0,
    val title: String = "",
    val subtitle: String = "",
    val useNewFonts: Boolean = false,
    val elevation: Dp = AppBarDefaults.TopAppBarElevation,
    val centerContent: (@Composable RowScope.() -> Unit)? = null,
    val actions: @Composable RowScope.() -> Unit = { },
    val theme: ToolbarTheme = ToolbarTheme.DEFAULT,
    /** Shows an indeterminate progress bar along the toolbar's bottom edge. */
    val showProgress: Boolean = false,
    /** Moves the title up (negative) or down from its place in the bar. */
    val titleOffset: Dp = 0.dp
) {
    enum class ToolbarTheme {
        DEFAULT,
        BRAND
    }
}

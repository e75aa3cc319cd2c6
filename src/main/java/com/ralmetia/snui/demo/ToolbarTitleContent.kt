/*
 * Shows a text button inside a Row, taking its resource id and name from the theme's toolbarAction
 * entry.
 */
package com.ralmetia.snui.demo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.design.ThemeAccessors
import app.ui2.textButton

object ToolbarTitleContent {

    /**
     * Returns Unit and has no side effects, so a click on the button does nothing.
     */
    private fun noOpAction() = Unit

    @Composable
    fun RowScope.Content(color: Color) {
        // The resource id and name both come from the same toolbarAction entry, so they always
        // stay in step.
        textButton(
            ThemeAccessors.localSizes.toolbarAction.resId,
            ThemeAccessors.localSizes.toolbarAction.name,
            onClick = ::noOpAction
        )
    }
}

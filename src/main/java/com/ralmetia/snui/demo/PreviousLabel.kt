/*
 * Shows the fixed text Previous using Material 3 Text, styled with the theme's body2 typography
 * instead of the default.
 */
package com.ralmetia.snui.demo

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.design.ThemeAccessors

object PreviousLabel {

    @Composable
    fun Content() {
        // The style is read from ThemeAccessors, so the label follows typography changes in the
        // theme.
        Text(
            text = "Previous",
            style = ThemeAccessors.typography.body2
        )
    }
}

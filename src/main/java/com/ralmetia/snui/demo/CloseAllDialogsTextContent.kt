/*
 * Renders the centered label "Close all Dialogs" in a themed text style.
 */
package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import app.design.ThemeAccessors
import androidx.compose.ui.text.style.TextAlign

object CloseAllDialogsTextContent {
    @Composable
    fun Content() {
        // The labelLarge style is read from ThemeAccessors.localRipple, not from MaterialTheme.
        val style = ThemeAccessors.localRipple.labelLarge

        Text(
            text = "Close all Dialogs",
            textAlign = TextAlign.Center,
            style = style
        )
    }
}

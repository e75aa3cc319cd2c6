/*
 * Shows the fixed text Close all Dialogs using Material 3 Text with default styling.
 */
package com.ralmetia.snui.demo

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object CloseAllDialogsLabel {

    @Composable
    fun Content() {
        Text(
            text = "Close all Dialogs",
        )
    }
}

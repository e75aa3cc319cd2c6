/*
 * Renders the fixed label "Show Divider Alert Dialog" with the Material 3 Text composable.
 */
package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

object ShowDividerAlertDialogContent {
    @Composable
    fun Content() {
        Text(text = "Show Divider Alert Dialog")
    }
}

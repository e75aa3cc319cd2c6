/*
 * Renders the fixed label "Show Warning Toast" with the Material 3 Text composable.
 */
package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

object ShowWarningToastContent {
    @Composable
    fun Content() {
        Text(text = "Show Warning Toast")
    }
}

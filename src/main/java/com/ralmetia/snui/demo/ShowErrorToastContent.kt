/*
 * Renders the fixed label "Show Error Toast" with Material 3 Text.
 */
package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

object ShowErrorToastContent {
    @Composable
    fun Content() {
        Text(text = "Show Error Toast")
    }
}

/*
 * Renders the fixed label "Show Info Toast" with Material 3 Text.
 */
package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

object ShowInfoToastContent {
    @Composable
    fun Content() {
        Text(text = "Show Info Toast")
    }
}

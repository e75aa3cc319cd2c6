/*
 * Renders the fixed label "Show Success Toast" with the Material 3 Text composable.
 */
package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

object ShowSuccessToastContent {
    @Composable
    fun Content() {
        Text(text = "Show Success Toast")
    }
}

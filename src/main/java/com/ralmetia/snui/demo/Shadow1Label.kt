/*
 * Shows Shadow 1 in Material 3 Text, aligned to the center of whatever width the caller gives the
 * Text.
 */
package com.ralmetia.snui.demo

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

object Shadow1Label {
    @Composable
    fun Content() {
        Text(
            text = "Shadow 1",
            textAlign = TextAlign.Center
        )
    }
}

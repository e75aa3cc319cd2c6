/*
 * Shows Shadow 0 centered in Material 3 Text; the centering is only visible when the caller gives
 * the Text more width than the words need.
 */
package com.ralmetia.snui.demo

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

object Shadow0Label {
    @Composable
    fun Content() {
        Text(
            text = "Shadow 0",
            textAlign = TextAlign.Center
        )
    }
}

/*
 * Shows Shadow 2 in Material 3 Text; TextAlign.Center also centers each line if the caption wraps.
 */
package com.ralmetia.snui.demo

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

object Shadow2Label {
    @Composable
    fun Content() {
        Text(
            text = "Shadow 2",
            textAlign = TextAlign.Center
        )
    }
}

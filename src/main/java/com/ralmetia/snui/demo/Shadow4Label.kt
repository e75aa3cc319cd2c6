/*
 * Shows Shadow 4 centered in Material 3 Text, matching the other ShadowN labels apart from the
 * number.
 */
package com.ralmetia.snui.demo

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

object Shadow4Label {
    @Composable
    fun Content() {
        Text(
            text = "Shadow 4",
            textAlign = TextAlign.Center
        )
    }
}

/*
 * Shows Shadow 3 in Material 3 Text, centered within the Text's own bounds rather than within its
 * parent.
 */
package com.ralmetia.snui.demo

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

object Shadow3Label {
    @Composable
    fun Content() {
        Text(
            text = "Shadow 3",
            textAlign = TextAlign.Center
        )
    }
}

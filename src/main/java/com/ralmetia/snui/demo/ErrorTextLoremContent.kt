/*
 * Renders fixed placeholder error text with the Material 3 Text composable.
 */
package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

object ErrorTextLoremContent {
    @Composable
    fun Content() {
        Text("Error text lorem ipsum sit amet")
    }
}

/*
 * Renders the fixed placeholder "No item selected" with the Material 3 Text composable.
 */
package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

object NoItemSelectedTextContent {
    @Composable
    fun Content() {
        Text(text = "No item selected")
    }
}

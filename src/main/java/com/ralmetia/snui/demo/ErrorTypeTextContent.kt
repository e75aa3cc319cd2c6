/*
 * Renders the fixed prompt Type "error" with the Material Text composable and default styling.
 */
package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable
import androidx.compose.material.Text

object ErrorTypeTextContent {
    @Composable
    fun Content() {
        Text(
            text = "Type \"error\"",
        )
    }
}

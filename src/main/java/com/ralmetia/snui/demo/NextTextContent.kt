/*
 * Renders the fixed label "Next" with default Material text styling.
 */
package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable
import androidx.compose.material.Text

object NextTextContent {
    @Composable
    fun Content() {
        Text("Next")
    }
}

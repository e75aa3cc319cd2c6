/*
 * Renders the fixed label "Next Dialog" with default Material text styling.
 */
package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable
import androidx.compose.material.Text

object NextDialogTextContent {
    @Composable
    fun Content() {
        Text("Next Dialog")
    }
}

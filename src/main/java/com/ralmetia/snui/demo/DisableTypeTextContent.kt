/*
 * Renders the fixed prompt Type "disable" with default text styling.
 */
package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable
import androidx.compose.material.Text

object DisableTypeTextContent {
    @Composable
    fun Content() {
        Text(text = "Type \"disable\"")
    }
}

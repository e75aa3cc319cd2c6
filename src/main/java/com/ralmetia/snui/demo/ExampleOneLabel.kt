/*
 * Shows the fixed text Example 1 using Material 3 Text with default styling.
 */
package com.ralmetia.snui.demo

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ExampleOneLabel {

    @Composable
    fun Content() {
        Text(
            text = "Example 1",
        )
    }
}

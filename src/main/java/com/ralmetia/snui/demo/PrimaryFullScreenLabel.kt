/*
 * Shows the fixed text Primary Full Screen using the Material Text composable, not Material 3.
 */
package com.ralmetia.snui.demo

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object PrimaryFullScreenLabel {

    @Composable
    fun Content() {
        Text(
            text = "Primary Full Screen",
        )
    }
}

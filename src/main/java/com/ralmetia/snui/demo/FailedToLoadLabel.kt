/*
 * Shows the fixed text Failed to Load using the Material Text composable, not Material 3.
 */
package com.ralmetia.snui.demo

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object FailedToLoadLabel {

    @Composable
    fun Content() {
        Text(
            text = "Failed to Load",
        )
    }
}

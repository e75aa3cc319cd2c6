/*
 * Shows the fixed text Try Refreshing using the Material Text composable, not Material 3.
 */
package com.ralmetia.snui.demo

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object TryRefreshingLabel {

    @Composable
    fun Content() {
        Text(
            text = "Try Refreshing",
        )
    }
}

/*
 * Shows the fixed text Party Time! using the Material Text composable, not Material 3.
 */
package com.ralmetia.snui.demo

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object PartyTimeLabel {

    @Composable
    fun Content() {
        Text(
            text = "Party Time!",
        )
    }
}

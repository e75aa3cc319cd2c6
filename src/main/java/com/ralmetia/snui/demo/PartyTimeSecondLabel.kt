/*
 * Shows the same Party Time! text as PartyTimeLabel, also using Material Text.
 */
package com.ralmetia.snui.demo

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object PartyTimeSecondLabel {

    @Composable
    fun Content() {
        Text(
            text = "Party Time!",
        )
    }
}

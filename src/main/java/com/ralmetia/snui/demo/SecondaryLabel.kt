/*
 * Shows the fixed text Secondary using the Material Text composable, not Material 3.
 */
package com.ralmetia.snui.demo

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object SecondaryLabel {

    @Composable
    fun Content() {
        Text(
            text = "Secondary",
        )
    }
}

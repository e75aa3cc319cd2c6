/*
 * Shows the fixed text Loading using the Material Text composable, not Material 3.
 */
package com.ralmetia.snui.demo

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object LoadingLabel {

    @Composable
    fun Content() {
        Text(
            text = "Loading",

            )
    }
}

/*
 * Shows the fixed text Primary w/ icon using the Material Text composable.
 */
package com.ralmetia.snui.demo

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object PrimaryIconLabel {

    @Composable
    fun Content() {
        Text(
            text = "Primary w/ icon",
        )
    }
}

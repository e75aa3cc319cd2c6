/*
 * Composable entry point that renders the dialog demo via dialogDemo().
 */
package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable

object DialogDemoContent {
    @Composable
    fun Content() {
        dialogDemo()
    }
}

/*
 * Composable entry point that renders the alert demo by calling alertDemo().
 */
package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable

object AlertDemoContent {
    @Composable
    fun Content() {
        alertDemo()
    }
}

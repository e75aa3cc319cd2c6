/*
 * Composable entry point that renders the app bar demo through appBarDemo().
 */
package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable

object AppBarDemoContent {
    @Composable
    fun Content() {
        appBarDemo()
    }
}

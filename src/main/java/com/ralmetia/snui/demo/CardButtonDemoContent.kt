/*
 * Composable entry point that renders the card button demo via cardButtonDemo().
 */
package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable

object CardButtonDemoContent {
    @Composable
    fun Content() {
        cardButtonDemo()
    }
}

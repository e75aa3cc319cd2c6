/*
 * Shows the block from DemoComposables.getSecondaryDemoBlock() inside a MessageScreen, calling the
 * getter on every composition of Content.
 */
package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable
import app.animation.MessageScreen

object SecondaryDemoBlockContent {
    @Composable
    fun Content() {
        MessageScreen(content = DemoComposables.getSecondaryDemoBlock())
    }
}

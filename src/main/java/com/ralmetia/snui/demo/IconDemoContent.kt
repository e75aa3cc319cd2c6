package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable

object IconDemoContent {
    @Composable
    fun Content() {
        // The icon demo is drawn entirely by iconDemo.
        iconDemo()
    }
}

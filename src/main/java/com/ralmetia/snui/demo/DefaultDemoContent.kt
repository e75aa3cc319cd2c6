/*
 * Acts as the default demo screen by handing all rendering to colorPaletteDemo.
 */
package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable

object DefaultDemoContent {

    @Composable
    fun Content() {
        colorPaletteDemo()
    }
}

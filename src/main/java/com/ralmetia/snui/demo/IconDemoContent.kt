/*
 * Composable entry point that renders the icon demo through DemoComposables.iconDemo().
 */
package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable
import com.ralmetia.snui.demo.DemoComposables.iconDemo

object IconDemoContent {
    @Composable
    fun Content() {
        iconDemo()
    }
}

/*
 * Composable entry point that shows the chips demo by calling ChipsPreview().
 */
package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable
import app.ui2.ChipsPreview

object ChipsDemoContent {
    @Composable
    fun Content() {
        ChipsPreview()
    }
}

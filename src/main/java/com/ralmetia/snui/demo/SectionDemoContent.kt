/*
 * Composable entry point that renders the typography demo via typographyDemo().
 */
package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable

object SectionDemoContent {
    @Composable
    fun Content() {
        typographyDemo()
    }
}

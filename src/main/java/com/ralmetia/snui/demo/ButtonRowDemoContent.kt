/*
 * Composable entry point that renders the button row demo via showButtonRowDemo().
 */
package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable

object ButtonRowDemoContent {
    @Composable
    fun Content() {
        showButtonRowDemo()
    }
}

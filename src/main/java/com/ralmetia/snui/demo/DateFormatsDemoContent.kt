/*
 * Composable entry point that renders the date formats demo via dateFormatsDemo().
 */
package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable

object DateFormatsDemoContent {
    @Composable
    fun Content() {
        dateFormatsDemo()
    }
}

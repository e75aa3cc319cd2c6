/*
 * Holds a fixed string and draws it as a single Material 3 Text when composed.
 */
package com.ralmetia.snui.demo

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class DemoTextContent(private val text: String) {
    @Composable
    fun RenderContent(
    ) {
        Text(
            text = text
        )
    }
}

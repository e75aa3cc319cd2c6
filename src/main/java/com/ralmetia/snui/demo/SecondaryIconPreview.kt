/*
 * Exposes a fixed Material 3 Text label as a stored composable lambda with no parameters.
 */
package com.ralmetia.snui.demo

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Text label: Secondary w/ icon
 */
internal object SecondaryIconPreview {

    internal val content: @Composable () -> Unit = {
        Text("Secondary w/ icon")
    }
}

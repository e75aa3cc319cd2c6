/*
 * Exposes accordionDemo as a stored no-argument composable lambda that can be passed as a value.
 */
package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable

/**
 * Shows the accordion demo
 */
internal object DemoContentPreview {

    internal val content: @Composable () -> Unit = {
        accordionDemo()
    }
}

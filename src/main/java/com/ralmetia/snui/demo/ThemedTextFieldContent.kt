/*
 * Passes ThemeAccessors.localSizes.case to EnumIconWithLabel, which forms the entire rendered
 * content.
 */
package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable
import app.animation.EnumIconWithLabel
import app.design.ThemeAccessors

object ThemedTextFieldContent {
    @Composable
    fun Content() {
        EnumIconWithLabel(ThemeAccessors.localSizes.case)
    }
}

/*
 * Supplies a composable lambda that takes a color and passes it as the tint to EnumIconWithLabel,
 * along with the theme's icon size entry.
 */
package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.animation.EnumIconWithLabel
import app.design.ThemeAccessors
import app.ui3.IconSizeDefaults

/**
 * Icon tinted with the given color
 */
internal object ColoredTextContent {

    /**
     * The size is recomputed from IconSizeDefaults each time the lambda runs, so callers choose
     * only the tint.
     */
    internal val content: @Composable (Color) -> Unit = { color ->
        EnumIconWithLabel(
            ThemeAccessors.localSizes.icon,
            tint = color,
            size = IconSizeDefaults.computeIconSize().size
        )
    }
}

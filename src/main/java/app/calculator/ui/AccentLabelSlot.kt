/*
 * Draws the theme's circle icon through EnumIconWithLabel, tinted with the caller's color, at a
 * fixed 18 dp size.
 */
package app.calculator.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.animation.EnumIconWithLabel
import app.design.ThemeAccessors

internal object AccentLabelSlot {
    @Composable
    fun render(color: Color) {
        EnumIconWithLabel(
            icon = ThemeAccessors.localSizes.circle,
            tint = color,
            size = 18.dp
        )
    }
}

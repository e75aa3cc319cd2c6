/*
 * Draws the PaperAirplane enum icon inside a Row, tinted with the theme's onSurface color so it
 * follows the current theme.
 */
package com.ralmetia.snui.demo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.animation.EnumIcon
import app.design.IconType
import app.design.ThemeAccessors

object PaperAirplaneIcon {

    @Composable
    fun RowScope.Content() {
        // The tint is read from ThemeAccessors at composition time, so a theme change recolors the
        // icon.
        EnumIcon(
            type = IconType.PaperAirplane,
            iconTint = ThemeAccessors.colors.onSurface,
        )
    }
}

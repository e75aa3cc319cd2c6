/*
 * Shows an enum icon with a label, combining an icon from the theme, a default label and a tint
 * from the caller.
 */
package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.animation.EnumIconWithLabel
import app.design.ThemeAccessors
import app.ui3.IconLabelDefaults

object TintedTextContent {

    @Composable
    fun Content(tint: Color) {
        // The icon comes from localSizes.tintedIcon and the label from IconLabelDefaults, so only
        // the tint varies between call sites.
        EnumIconWithLabel(
            icon = ThemeAccessors.localSizes.tintedIcon,
            tint = tint,
            label = IconLabelDefaults.defaults().label,
        )
    }
}

package com.ralmetia.snui.widget

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/** Rectangle spanning the full height and [fraction] of the width, starting at the left edge. */
fun widthFraction(fraction: Float): Shape {
    class FractionShape : Shape {
        override fun createOutline(
            size: Size,
            layoutDirection: LayoutDirection,
            density: Density
        ): Outline {
            // For fraction 0.5 on a 200x40 size the rect spans x 0 to 100. layoutDirection is
            // ignored, so the rect starts at the left even in RTL. fraction is not clamped.
            return Outline.Rectangle(
                Rect(
                    0f, 0f, size.width * fraction, size.height
                )
            )
        }
    }
    return FractionShape()
}

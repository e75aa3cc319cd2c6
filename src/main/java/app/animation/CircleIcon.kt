/*
 * Draws an icon centred on a filled circle, with the circle and the icon sized separately. For
 * example, size 40.dp with iconSize 24.dp leaves an 8.dp band of background on each side.
 */
package app.animation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.design.IconType

/**
 * [icon] at [iconSize] in [tint], centred on a [background] circle of [size].
 */
@Composable
fun CircleIcon(
    icon: IconType,
    modifier: Modifier = Modifier,
    tint: Color,
    background: Color,
    iconSize: Dp,
    size: Dp,
) {
    // size comes before background, so the circle is painted exactly size across.
    Box(
        modifier = modifier.size(size).background(background, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        EnumIconWithLabel(icon, tint = tint, size = iconSize)
    }
}

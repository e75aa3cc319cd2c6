package app.ui3

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The icons drawn inside a button: their size. */
object ButtonIconDefaults {
    class IconStyle(val size: Dp)

    fun iconStyle(size: Dp = 24.dp): IconStyle = IconStyle(size)
}

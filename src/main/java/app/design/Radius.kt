/*
 * Holds the corner radius scale: five Dp steps, each double the last, from 2 to 32.
 */
package app.design

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class Radius(
    val small: Dp = 2.dp,
    val medium: Dp = 4.dp,
    val large: Dp = 8.dp,
    val extraLarge: Dp = 16.dp,
    val extraExtraLarge: Dp = 32.dp,
)

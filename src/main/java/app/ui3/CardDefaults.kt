package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors

/**
 * The Kotlin form of CardDefaults.java (its compiled copy, which stays out of the build), with the
 * members that its Kotlin callers use: a [ButtonCard]'s colours and elevation, and the size of the
 * icons and illustrations drawn in a card.
 */
object CardDefaults {
    /** The icons drawn in a card: [ButtonIconDefaults.iconStyle]. */
    fun iconStyle(size: Dp = 24.dp): ButtonIconDefaults.IconStyle = ButtonIconDefaults.iconStyle(size)

    /** An illustration drawn as a button's leading icon: the size of the button's icon (24.dp). */
    fun illustrationDefaultSize(size: Dp = 24.dp): ButtonIconDefaults.IconStyle = ButtonIconDefaults.iconStyle(size)

    @Composable
    fun colors(
        containerColor: androidx.compose.ui.graphics.Color = ThemeAccessors.colors.surface,
        contentColor: androidx.compose.ui.graphics.Color = ThemeAccessors.colors.onSurface,
        iconColor: androidx.compose.ui.graphics.Color = ThemeAccessors.colors.primary,
    ): CardColors = CardColors(containerColor, contentColor, iconColor)

    @Composable
    fun elevation(): Dp = ThemeAccessors.localShapes.Shadow1

    @Composable
    fun textColors(
        headline: androidx.compose.ui.graphics.Color = ThemeAccessors.colors.onSurface,
    ): CardTextColors = CardTextColors(headline)
}

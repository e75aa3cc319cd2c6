package app.design

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material.Colors
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp

/**
 * The theme's text styles as the screens read them through ThemeAccessors.typography: Material's
 * type scale that Content provides, by its own slot names, and its body and caption in bold.
 */
@Immutable
class AppTypography(private val material: Typography) {
    val h1: TextStyle get() = material.h1
    val h2: TextStyle get() = material.h2
    val h3: TextStyle get() = material.h3
    val h4: TextStyle get() = material.h4
    val h5: TextStyle get() = material.h5
    val h6: TextStyle get() = material.h6
    val subtitle1: TextStyle get() = material.subtitle1
    val subtitle2: TextStyle get() = material.subtitle2
    val body1: TextStyle get() = material.body1
    val body2: TextStyle get() = material.body2
    val button: TextStyle get() = material.button
    val caption: TextStyle get() = material.caption
    val overline: TextStyle get() = material.overline

    val bodyStrong: TextStyle get() = material.body1.copy(fontWeight = FontWeight.Bold)
    val labelBold: TextStyle get() = material.caption.copy(fontWeight = FontWeight.Bold)
}

/**
 * The theme's colours as the screens read them through ThemeAccessors.colors: Material's colours
 * that Content provides, by their own names, and the scheme's divider, secondary text and border
 * colours.
 */
@Immutable
class AppColors(private val material: Colors, private val scheme: SNColors) {
    val primary: Color get() = material.primary
    val primaryVariant: Color get() = material.primaryVariant
    val secondary: Color get() = material.secondary
    val secondaryVariant: Color get() = material.secondaryVariant
    val background: Color get() = material.background
    val surface: Color get() = material.surface
    val error: Color get() = material.error
    val onPrimary: Color get() = material.onPrimary
    val onSecondary: Color get() = material.onSecondary
    val onBackground: Color get() = material.onBackground
    val onSurface: Color get() = material.onSurface
    val onError: Color get() = material.onError
    val isLight: Boolean get() = material.isLight

    val divider: Color get() = scheme.gray03
    val textSecondary: Color get() = scheme.subText
    val border: Color get() = scheme.gray04

    /** The light theme's colours of a document card's badges and of a progress bar, by their roles. */
    companion object {
        val selectedBadgeText: Color get() = white
        val selectedBadgeBackground: Color get() = errorLight
        val badgeText: Color get() = secondaryTint
        val badgeBackground: Color get() = surfaceDim
        val progress: Color get() = seedColor
        val progressTrack: Color get() = surfaceBright
    }
}

/**
 * The theme's shapes as the screens read them through ThemeAccessors.shapes: Material's shapes that
 * Content provides, by their own sizes, and the radius of a sheet's corners.
 */
@Immutable
class AppShapes(private val material: Shapes, private val radius: Radius) {
    val small: CornerBasedShape get() = material.small
    val medium: CornerBasedShape get() = material.medium
    val large: CornerBasedShape get() = material.large

    val cornerRadius: Dp get() = radius.extraLarge
}

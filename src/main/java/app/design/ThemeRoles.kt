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
 * type scale that Content provides, by its own slot names and by the roles that the screens name.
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

    val headline: TextStyle get() = material.h5
    val title: TextStyle get() = material.h6
    val body: TextStyle get() = material.body1
    val label: TextStyle get() = material.caption
    val primary: TextStyle get() = material.body1
    val secondary: TextStyle get() = material.body2
    val titleLarge: TextStyle get() = material.h5
    val titleMedium: TextStyle get() = material.subtitle1
    val bodyLarge: TextStyle get() = material.body1
    val bodyMedium: TextStyle get() = material.body2
    val bodySmall: TextStyle get() = material.caption
    val heading: TextStyle get() = material.h6
    val toolbarTitle: TextStyle get() = material.h6
    val action: TextStyle get() = material.button
    val labelLarge: TextStyle get() = material.button
    val labelMedium: TextStyle get() = material.caption
    val bodyStrong: TextStyle get() = material.body1.copy(fontWeight = FontWeight.Bold)
    val bodyBold: TextStyle get() = bodyStrong
    val labelBold: TextStyle get() = material.caption.copy(fontWeight = FontWeight.Bold)

    fun headline(): TextStyle = headline
    fun subtitle(): TextStyle = material.subtitle2
    fun sectionHeader(): TextStyle = material.subtitle1
    fun itemTitle(): TextStyle = material.subtitle1
    fun caption(): TextStyle = material.caption
}

/**
 * The theme's colours as the screens read them through ThemeAccessors.colors: Material's colours
 * that Content provides, by their own names and by the roles that the screens name (the bottom
 * navigation's as BottomNav draws them).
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

    val primaryText: Color get() = material.onSurface
    val accent: Color get() = material.secondary
    val selectedIcon: Color get() = material.secondary
    val selectedText: Color get() = material.secondary
    val unselected: Color get() = material.onPrimary
    val badge: Color get() = material.primary
    val divider: Color get() = scheme.gray03
    val text: Color get() = material.onSurface
    val textPrimary: Color get() = material.onSurface
    val textSecondary: Color get() = scheme.subText
    val content: Color get() = material.onSurface
    val iconTint: Color get() = material.onSurface
    val border: Color get() = scheme.gray04
    val highlight: Color get() = material.secondary
    val destructive: Color get() = material.error
    val cardBackground: Color get() = material.surface
    val topBarBackground: Color get() = material.surface
    val topBarContent: Color get() = material.onSurface
    val toolbarContent: Color get() = material.onSurface

    /** The light theme's colours of a document card's badges and of a progress bar, by their roles. */
    companion object {
        val selectedBadgeText: Color get() = white
        val selectedBadgeBackground: Color get() = errorLight
        val badgeText: Color get() = PrimaryTextColor
        val badgeBackground: Color get() = surfaceDim
        val progress: Color get() = HighlightColor
        val progressTrack: Color get() = DividerColor
    }
}

/**
 * The theme's shapes as the screens read them through ThemeAccessors.shapes: Material's shapes that
 * Content provides, by their own sizes and by the roles that the screens name, and the radius of a
 * sheet's corners.
 */
@Immutable
class AppShapes(private val material: Shapes, private val radius: Radius) {
    val small: CornerBasedShape get() = material.small
    val medium: CornerBasedShape get() = material.medium
    val large: CornerBasedShape get() = material.large

    val card: CornerBasedShape get() = material.medium
    val shape: CornerBasedShape get() = material.medium
    val rounded: CornerBasedShape get() = material.large
    val skeleton: CornerBasedShape get() = material.small
    val cornerRadius: Dp get() = radius.extraLarge
}

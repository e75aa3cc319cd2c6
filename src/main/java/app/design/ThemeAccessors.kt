package app.design

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * The theme values that screens read while composing: Material's typography, shapes and colors
 * that Content provides through MaterialTheme, and the app's own composition locals. Each read
 * throws if a different type is provided under that local.
 */
object ThemeAccessors {
    /** Material's type scale, by its slots. */
    val typography: AppTypography
        @Composable get() = AppTypography(MaterialTheme.typography)

    val localShapes: CustomElevation
        @Composable get() = shapesProvider.current

    val localEmptyState: ExtendedShapes
        @Composable get() = emptyStateProvider.current

    val localSizes: Icons
        @Composable get() = Identifier.iconsProvider.current

    val localLayout: Illustrations
        @Composable get() = illustrationsProvider.current

    val localZeroValues: Radius
        @Composable get() = zeroValuesProvider.current

    /** Material's shapes, by their sizes (the Java copy names this getter getColors). */
    val shapes: AppShapes
        @Composable get() = AppShapes(MaterialTheme.shapes, zeroValuesProvider.current)

    /**
     * Material's colors, by their names (the Java copy names this getter getLocalRipple), but for
     * primary, which the screens read as the text on their background: the scheme's (Material's
     * light primary is the white of the bars, which AppTheme.colors keeps), with the white drawn
     * on it (the LO dashboard's top bar), as Content's dark palette pairs them.
     */
    val colors: AppColors
        @Composable get() = AppColors(MaterialTheme.colors.copy(primary = schemeProvider.current.primary, onPrimary = schemeProvider.current.white), schemeProvider.current)

    // Reads schemeProvider rather than the schemes that selectScheme chooses between.
    val localColorScheme: SNColors
        @Composable get() = schemeProvider.current

    val localExtras: SNTypography
        @Composable get() = getTextStyleLocal().current

    /** The Material 3 type scale, the text styles that this accessor's readers read. */
    val localRipple: androidx.compose.material3.Typography
        @Composable get() = androidx.compose.material3.MaterialTheme.typography
}

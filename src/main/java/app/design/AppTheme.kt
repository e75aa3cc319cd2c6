package app.design

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * The theme values that screens read while composing (AppTheme.colors, .typography, .shapes,
 * .textStyles).
 * Each hands on to what ThemeAccessors reads for it: the Material colors, typography and shapes
 * (by their names) that Content (ContentScreen.kt) provides through MaterialTheme.
 */
object AppTheme {
    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = AppColors(MaterialTheme.colors, schemeProvider.current)

    val typography: AppTypography
        @Composable
        @ReadOnlyComposable
        get() = AppTypography(MaterialTheme.typography)

    val shapes: AppShapes
        @Composable
        @ReadOnlyComposable
        get() = AppShapes(MaterialTheme.shapes, zeroValuesProvider.current)

    /** The text styles by the screens' roles (textStyles). */
    val textStyles: RoleTextStyles
        get() = app.design.textStyles

    /** The theme's illustrations (ThemeAccessors.localLayout). */
    val illustrations: Illustrations
        @Composable
        @ReadOnlyComposable
        get() = illustrationsProvider.current

    /** The theme's icons. */
    val icons: Icons
        @Composable
        @ReadOnlyComposable
        get() = Identifier.iconsProvider.current

    /** Composes [content] in the app's theme: ContentScreen, light unless [darkTheme]. */
    @Composable
    operator fun invoke(darkTheme: Boolean = false, content: @Composable () -> Unit) {
        ContentScreen(darkTheme, content)
    }
}

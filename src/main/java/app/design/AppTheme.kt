package app.design

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * The theme values that screens read while composing (AppTheme.colors, .typography, .shapes).
 * Each hands on to what ThemeAccessors reads for it: the Material colors, typography and shapes
 * that Content (ContentScreen.kt) provides through MaterialTheme.
 */
object AppTheme {
    val colors: Colors
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.colors

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.typography

    val shapes: Shapes
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.shapes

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

package app.design

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle

/**
 * The Material 3 theme values that the ui2 components (top app bars, tooltips) read while
 * composing: the color scheme, and the type scale with its headline styles grouped by size.
 */
object UiComponentsTheme {
    val colors: ColorScheme
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.colorScheme

    val typography: UiComponentsTypography
        @Composable
        @ReadOnlyComposable
        get() = UiComponentsTypography(MaterialTheme.typography)
}

/**
 * The styles of the Material 3 type scale that the components use.
 */
@Immutable
class UiComponentsTypography(typography: Typography) {
    val headline = HeadlineStyles(large = typography.headlineLarge, small = typography.headlineSmall)
    val titleLarge: TextStyle = typography.titleLarge
    val bodyMedium: TextStyle = typography.bodyMedium
    val bodySmall: TextStyle = typography.bodySmall
    val labelSmall: TextStyle = typography.labelSmall
}

@Immutable
data class HeadlineStyles(val large: TextStyle, val small: TextStyle)

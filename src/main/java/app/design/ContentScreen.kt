package app.design

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.forms3.ComposeModifiers

/**
 * Used when darkTheme is true: secondary-tint backgrounds with white content colors on every
 * surface.
 */
private val lightTextStyle = darkColors(
    primary = ColorTokens.getSecondaryTint(),
    secondary = ColorTokens.getSeedColor(),
    background = ColorTokens.getSecondaryTint(),
    surface = ColorTokens.getSecondaryTint(),
    onPrimary = ColorTokens.getWhite(),
    onSecondary = ColorTokens.getWhite(),
    error = ColorTokens.getErrorColor(),
    onError = ColorTokens.getWhite(),
    onSurface = ColorTokens.getWhite(),
    onBackground = ColorTokens.getWhite()
)

/**
 * Used when darkTheme is false. onSecondary here is fixed from the seed color read once, when the
 * file's vals are first initialized.
 */
private val darkTextStyle = lightColors(
    primary = ColorTokens.getWhite(),
    secondary = ColorTokens.getSeedColor(),
    background = ColorTokens.getWhite(),
    surface = ColorTokens.getWhite(),
    onPrimary = ColorTokens.getSecondaryTint(),
    onSecondary = if (ComposeModifiers.isDarkColor(ColorTokens.getSeedColor())) ColorTokens.getWhite() else ColorTokens.getSecondaryTint(),
    error = ColorTokens.getErrorColor(),
    onError = ColorTokens.getWhite(),
    onSurface = ColorTokens.getSecondaryTint(),
    onBackground = ColorTokens.getSecondaryTint()
)

/**
 * Applies the app theme: colors, typography, shapes and the app's own composition locals.
 */
@Composable
fun Content(darkTheme: Boolean = false, content: @Composable () -> Unit) {
    // Must run before the ColorTokens reads below so that they see the colors for this darkTheme
    // value.
    ColorTokens.updateColors(darkTheme)
    val scheme = ColorTokens.selectScheme(darkTheme)
    // secondary and onSecondary are re-read on every composition because the top-level palettes
    // captured the seed color only once. Content is white on a dark seed color and the secondary
    // tint otherwise.
    val colors = if (darkTheme) {
        lightTextStyle.copy(
            secondary = ColorTokens.getSeedColor(),
            onSecondary = if (ComposeModifiers.isDarkColor(ColorTokens.getSeedColor())) ColorTokens.getWhite() else ColorTokens.getSecondaryTint()
        )
    } else {
        darkTextStyle.copy(
            secondary = ColorTokens.getSeedColor(),
            onSecondary = if (ComposeModifiers.isDarkColor(ColorTokens.getSeedColor())) ColorTokens.getWhite() else ColorTokens.getSecondaryTint()
        )
    }
    // These locals wrap MaterialTheme, so both MaterialTheme's children and content can read them.
    CompositionLocalProvider(
        getTextStyleLocal() provides createTextStyle(darkTheme),
        Dimensions.getLocal() provides Dimensions.getDefault(),
        ShapeDefaults.getLocalShapeTokens() provides ShapeDefaults.getShapeTokens(),
        ShapeDefaults.getLocalCornerRadii() provides ShapeDefaults.getCornerRadii(),
        Elevations.getLocal() provides Elevations.getDefault(),
        Spacings.getLocal() provides Spacings.getDefault(),
        ColorTokens.getLocalScheme() provides scheme
    ) {
        val shapes = ShapeDefaults.defaultShapes
        val typography = getTypographyPrimary()
        MaterialTheme(colors, typography, shapes) {
            // Adds one more local inside MaterialTheme, after the Material colors are in place.
            ThemedContent(darkTheme, content).render()
        }
    }
}

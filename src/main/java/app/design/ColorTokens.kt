package app.design

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import app.common.theme.StringIds
import app.forms3.isDarkColor

/*
 * Fixed palette tokens plus seed-derived values. updateColors reassigns the seed-derived values,
 * and every reader shares them.
 */

val primaryTint: Color = Color(4285361517L)
val primaryVariant: Color = Color(4282400832L)
val secondaryTint: Color = Color(4280229663L)
val tertiaryTint: Color = Color(4278453252L)
val white: Color = Color(4294967295L)
val surfaceLight: Color = Color(4294440951L)
val surfaceDim: Color = Color(4294111986L)
val surfaceBright: Color = Color(4293256677L)
val outlineLight: Color = Color(4290756543L)
val onSurfaceLight: Color = Color(4293523440L)
val onSurfaceVariant: Color = Color(4287681716L)
val errorLight: Color = Color(4280461673L)
val errorDark: Color = Color(4279994196L)
val warningLight: Color = Color(4294898150L)
val successLight: Color = Color(4294293375L)
val infoLight: Color = Color(4293685248L)
val neutralLight: Color = Color(4290599424L)
val backgroundLight: Color = Color(4294634471L)
val surfaceContainerLight: Color = Color(4293500808L)
val containerHigh: Color = Color(4292100113L)
val containerLow: Color = Color(4289344270L)

/*
 * Colours of the screens' roles, read when drawn so that they follow the seed (updateColors).
 */

/** Content (an icon, text) drawn on the brand colour: white on a dark brand, else the text colour. */
val OnAccentColor: Color get() = if (isDarkColor(seedColor)) white else secondaryTint

var seedColor: Color = Color(4279197534L)
    private set

// Ratio 0.05 keeps 5% seed per channel, so a seed channel of 0.2 becomes 0.2*0.05 + 1.0*0.95 = 0.96.
var blendedPrimary: Color = blendColor(seedColor, 0.05f)
    private set
var blendedSecondary: Color = blendColor(seedColor, 0.25f)
    private set

// The stops run seed, then an even seed/white mix, then seed again, so both ends of the gradient
// match.
private var gradientStops: List<Color> = listOf(seedColor, blendColor(seedColor, 0.5f), seedColor)

// Both gradients are built from gradientStops. Rebuild them whenever the stops change, as
// updateColors does.
var horizontalBrandGradient: Brush = Brush.horizontalGradient(gradientStops)
    private set
var verticalBrandGradient: Brush = Brush.verticalGradient(gradientStops)
    private set

/**
 * Every palette slot keeps its default. Only the seed-derived colors and the gradients are
 * passed. The scheme factories read the values when they run, which is on every access of these
 * properties.
 */
val placeholderScheme: SNColors get() = run {
    SNColors(
        brand03 = seedColor,
        brand01 = blendedPrimary,
        brand02 = blendedSecondary,
        brand04 = horizontalBrandGradient,
        brand05 = verticalBrandGradient,
    )
}

/**
 * Differs from the schemeProvider factory only in passing white as the background.
 */
val darkScheme: SNColors get() = run {
    SNColors(
        primaryTint, primaryVariant, secondaryTint, tertiaryTint, white, surfaceLight, surfaceDim,
        surfaceBright, outlineLight, onSurfaceLight, onSurfaceVariant, errorLight, errorDark,
        warningLight, successLight, infoLight, neutralLight, backgroundLight, surfaceContainerLight,
        containerHigh, containerLow, seedColor, blendedPrimary, blendedSecondary, horizontalBrandGradient,
        verticalBrandGradient, background = white,
    )
}

val schemeProvider: ProvidableCompositionLocal<SNColors> = staticCompositionLocalOf {
    SNColors(
        primaryTint, primaryVariant, secondaryTint, tertiaryTint, white, surfaceLight, surfaceDim,
        surfaceBright, outlineLight, onSurfaceLight, onSurfaceVariant, errorLight, errorDark,
        warningLight, successLight, infoLight, neutralLight, backgroundLight, surfaceContainerLight,
        containerHigh, containerLow, seedColor, blendedPrimary, blendedSecondary, horizontalBrandGradient,
        verticalBrandGradient,
    )
}

/**
 * Returns the dark scheme when darkTheme is true and the placeholder scheme otherwise.
 */
@Composable
fun selectScheme(darkTheme: Boolean = false): SNColors =
    if (darkTheme) darkScheme else placeholderScheme

/**
 * Recomputes the seed-based colors and gradients from the current theme resources.
 */
@Composable
fun updateColors(darkTheme: Boolean = false) {
    val blendTarget = if (darkTheme) primaryTint else white
    // Everything below derives from the seed, so it must be read first. It is read from resources
    // on every call that isn't skipped.
    seedColor = colorResource(StringIds.seedColor)
    blendedPrimary = blendColor(seedColor, 0.05f, blendTarget)
    blendedSecondary = blendColor(seedColor, 0.25f, blendTarget)
    gradientStops = listOf(seedColor, blendColor(seedColor, 0.5f, blendTarget), seedColor)
    horizontalBrandGradient = Brush.horizontalGradient(gradientStops)
    verticalBrandGradient = Brush.verticalGradient(gradientStops)
}

/**
 * Mixes two colors channel by channel by the given ratio, keeping the first color's alpha. ratio
 * weights the first color: 0.25 on a channel of 0.4 against 1.0 gives 0.4*0.25 + 1.0*0.75 = 0.85.
 * It is not clamped.
 */
fun blendColor(color: Color, ratio: Float, target: Color = white): Color = Color(
    red = color.red * ratio + target.red * (1 - ratio),
    green = color.green * ratio + target.green * (1 - ratio),
    blue = color.blue * ratio + (1 - ratio) * target.blue,
    alpha = color.alpha,
)

/**
 * Reads the lazy schemes directly, not any provided scheme, so it is not composable.
 */
fun selectionColorsFor(darkTheme: Boolean): TextSelectionColors {
    val color = (if (darkTheme) darkScheme else placeholderScheme).success02
    return TextSelectionColors(color, color.copy(alpha = 0.25f))
}

/**
 * The palette tokens above, under the object name that the screens read them by
 * (ColorTokens.secondaryTint); each reads the top-level token, the seed colour as it stands now.
 */
object ColorTokens {
    val primaryTint: Color get() = app.design.primaryTint
    val primaryVariant: Color get() = app.design.primaryVariant
    val secondaryTint: Color get() = app.design.secondaryTint
    val tertiaryTint: Color get() = app.design.tertiaryTint
    val white: Color get() = app.design.white
    val surfaceLight: Color get() = app.design.surfaceLight
    val surfaceBright: Color get() = app.design.surfaceBright
    val outlineLight: Color get() = app.design.outlineLight
    val errorLight: Color get() = app.design.errorLight
    val infoLight: Color get() = app.design.infoLight
    val containerHigh: Color get() = app.design.containerHigh
    val seedColor: Color get() = app.design.seedColor
    val blendedSecondary: Color get() = app.design.blendedSecondary
}

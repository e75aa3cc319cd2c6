/*
 * Assembles the app theme around a screen's content. Content picks one of two Material color sets
 * by darkTheme, publishes the app's composition locals, then wraps the content in MaterialTheme
 * and ThemedContent. ContentScreen forwards to Content.
 */
package app.design

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.forms3.isDarkColor

/**
 * Built with darkColors, and used by Content when darkTheme is true; background and surface share
 * one value, and every on-color is white.
 */
private val lightTextStyle = darkColors(
    primary = secondaryTint,
    secondary = seedColor,
    background = secondaryTint,
    surface = secondaryTint,
    onPrimary = white,
    onSecondary = white,
    error = containerHigh,
    onError = white,
    onSurface = white,
    onBackground = white
)

/**
 * Built with lightColors and used when darkTheme is false; onSecondary is white when
 * isDarkColor(seedColor) holds, otherwise secondaryTint.
 */
private val darkTextStyle = lightColors(
    primary = white,
    secondary = seedColor,
    background = white,
    surface = white,
    onPrimary = secondaryTint,
    onSecondary = if (isDarkColor(seedColor)) white else secondaryTint,
    error = containerHigh,
    onError = white,
    onSurface = secondaryTint,
    onBackground = secondaryTint
)

/**
 * Applies the app theme: colors, typography, shapes and the app's own composition locals.
 */
@Composable
fun Content(darkTheme: Boolean = false, content: @Composable () -> Unit) {
    // Runs before selectScheme and the seedColor reads below, so any state it changes is visible
    // to them.
    updateColors(darkTheme)
    val scheme = selectScheme(darkTheme)
    // The copies re-read seedColor on every composition, whereas the two private vals read it
    // once, when this file's top-level values were initialized.
    val colors = if (darkTheme) {
        lightTextStyle.copy(
            secondary = seedColor,
            onSecondary = if (isDarkColor(seedColor)) white else secondaryTint
        )
    } else {
        darkTextStyle.copy(
            secondary = seedColor,
            onSecondary = if (isDarkColor(seedColor)) white else secondaryTint
        )
    }
    CompositionLocalProvider(
        getTextStyleLocal() provides createTextStyle(darkTheme),
        Identifier.iconsProvider provides Icons(),
        emptyStateProvider provides emptyState,
        zeroValuesProvider provides zeroValues,
        shapesProvider provides defaultShapes,
        illustrationsProvider provides Illustrations(),
        schemeProvider provides scheme
    ) {
        val shapes = tintColors
        val typography = getTypographyPrimary()
        // Arguments are positional, in MaterialTheme's order of colors, typography, shapes.
        MaterialTheme(colors, typography, shapes) {
            ThemedContent(darkTheme, content).render()
        }
    }
}

/** The app theme ([Content]) under the name that the screens wrap their content in. */
@Composable
fun ContentScreen(darkTheme: Boolean = false, content: @Composable () -> Unit) {
    Content(darkTheme, content)
}

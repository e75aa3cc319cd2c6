package app.forms3

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.design.ThemeAccessors

/** Fills a screen with the theme's background colour (the Material colours that Content provides). */
@Composable
fun Modifier.screenBackground(): Modifier = background(ThemeAccessors.colors.background)

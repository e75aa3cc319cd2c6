package app.design

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/** The theme's appearance as screens read it (ThemeAccessors.appearance.mode): light or dark. */
enum class AppearanceMode { Light, Dark }

class Appearance(val mode: AppearanceMode)

/** The mode of the Material colors that Content provides. */
val ThemeAccessors.appearance: Appearance
    @Composable get() = Appearance(if (MaterialTheme.colors.isLight) AppearanceMode.Light else AppearanceMode.Dark)

/** An image's description in the named appearance mode, readable as Identifier.labelFor makes names. */
fun themedDescription(modeName: String): String = Identifier.labelFor(modeName)

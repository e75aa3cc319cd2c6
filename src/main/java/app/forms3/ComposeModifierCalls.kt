package app.forms3

import androidx.compose.ui.Modifier

/**
 * The modifiers of ComposeModifiers.kt and PlaceholderModifiers.kt as the home sections call them:
 * through their file's name, with the modifier to extend as the first argument.
 */
object ComposeModifiers {
    fun testTagged(modifier: Modifier, name: String): Modifier = modifier.testTagged(name)

    fun placeholder(modifier: Modifier, visible: Boolean): Modifier = modifier.placeholder(visible)
}

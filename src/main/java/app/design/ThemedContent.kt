/*
 * Sets text selection colors for the content from selectionColorsFor(darkTheme); Content builds
 * one on each composition and calls render inside MaterialTheme.
 */
package app.design

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Gives content the theme's onSurfaceVariant color through LocalTextSelectionColors.
 */
internal class ThemedContent(
    private val darkTheme: Boolean,
    private val content: @Composable () -> Unit
) {
    @Composable
    fun render() {
        CompositionLocalProvider(
            LocalTextSelectionColors provides selectionColorsFor(darkTheme),
            content = content
        )
    }
}

package app.design

import X.L_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Gives content the theme's onSurfaceVariant color through L_2.b().
 */
internal class ThemedContent(
    private val darkTheme: Boolean,
    private val content: @Composable () -> Unit
) {
    @Composable
    fun render() {
        CompositionLocalProvider(
            L_2.b() provides ColorTokens.onSurfaceVariant(darkTheme),
            content = content
        )
    }
}

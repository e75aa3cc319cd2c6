package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The screen's main action: a filled SNUI button showing [text]; a tap runs [onClick] while [enabled]. */
@Composable
fun PrimaryButton(
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    SNUIButton(onClick = onClick, modifier = modifier, enabled = enabled) { text() }
}

/*
 * Wraps the shared back button so settings screens call onBack when tapped.
 */
package app.settings

import androidx.compose.runtime.Composable
import app.ui2.BackButton as SnuiBackButton

@Composable
internal fun BackNavigationIcon(onBack: () -> Unit) {
    SnuiBackButton(onClick = { onBack() })
}

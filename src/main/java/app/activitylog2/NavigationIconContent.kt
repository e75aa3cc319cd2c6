/*
 * Shows the navigation control, a tertiary button that calls the given back callback.
 */
package app.activitylog2

import androidx.compose.runtime.Composable
import app.ui2.tertiaryButton

@Composable
internal fun NavigationIconContent(onBack: () -> Unit) {
    tertiaryButton(
        onClick = { onBack() }
    )
}

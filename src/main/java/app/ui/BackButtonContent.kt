/*
 * Wraps the shared navigation back button, passing its tint and click callback through.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui2.NavigationBackButton

@Composable
internal fun BackButtonContent(tint: Color, backClicked: () -> Unit) {
    NavigationBackButton(tint) { backClicked() }
}

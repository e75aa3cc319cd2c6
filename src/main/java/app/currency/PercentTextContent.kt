/*
 * Shows the percent field's error message from its state, or an empty string when there is none.
 */
package app.currency

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
internal fun PercentTextContent(state: TextFieldState) {
    val context = LocalContext.current
    Text(text = state.getErrorMessage(context) ?: "")
}

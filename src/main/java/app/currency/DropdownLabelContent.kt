/*
 * Renders the field state's error message, resolved through the current context, as text, or empty
 * text when errorFor returns null.
 */
package app.currency

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

internal class DropdownLabelContent(private val state: FormFieldState) {
  @Composable
  fun Content() {
    val context = LocalContext.current
    Text(state.errorFor(context).orEmpty())
  }
}

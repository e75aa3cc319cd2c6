/*
 * Shows the fixed literal "0" as Text, a hard-coded value rather than a string resource.
 */
package app.calculator.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object CaptionLabelSlot {
    @Composable
    fun render() {
        Text(
            text = "0"
        )
    }
}

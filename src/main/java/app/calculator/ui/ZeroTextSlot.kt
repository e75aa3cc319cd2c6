/*
 * Shows the fixed literal "0 %" as Text, hard-coded rather than formatted from a value.
 */
package app.calculator.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ZeroTextSlot {
    @Composable
    fun render() {
        Text(
            text = "0 %"
        )
    }
}

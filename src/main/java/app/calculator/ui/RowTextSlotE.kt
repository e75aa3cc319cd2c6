/*
 * Shows the fixed literal "0.0 %" as Text, with one decimal place, unlike the "0 %" slots.
 */
package app.calculator.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object RowTextSlotE {
    @Composable
    fun render() {
        Text(
            text = "0.0 %"
        )
    }
}

/*
 * Renders FormField for a fresh MortgageState.emptyState() with the schedule type toggle hidden.
 * The given padding, such as a Scaffold's inner padding passed through rangeItem, becomes the
 * form's modifier. Both callbacks are empty lambdas, so no action reaches the caller.
 */
package app.calculator.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.finance.MortgageState

internal object PillItemSlot {
    @Composable
    fun render(padding: PaddingValues) {
        val mod = Modifier.padding(padding)
        FormField(
            state = MortgageState.emptyState(),
            showScheduleTypeToggle = false,
            modifier = mod,
            onPrimary = {},
            onSecondary = {}
        )
    }
}

/*
 * Shows the hint_text string resource as plain Text; stringResource resolves it against the
 * current locale and configuration.
 */
package app.calculator.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import calculator.loan.ui.R

internal object HintTextSlot {
    @Composable
    fun render() {
        Text(
            text = stringResource(
                R.string.hint_text
            )
        )
    }
}

/*
 * Mirrors the down payment amount field's text into subtitleText, and through SubtitleCollector
 * sets hasInputsChanged when the text differs.
 */
package app.finance

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

internal class SubtitleSync(
    private val inputs: MortgageCalculatorInputs,
    private val subtitleText: MutableState<String>
) {
    suspend fun collectOn(scope: CoroutineScope) {
        // The collect suspends until its coroutine is cancelled, so this call does not return on
        // its own.
        snapshotFlow { loadSubtitle(inputs) }
            .collect(SubtitleCollector(inputs, subtitleText))
    }

    private fun loadSubtitle(inputs: MortgageCalculatorInputs): String {
        return inputs.downPayment.amountField.text
    }
}

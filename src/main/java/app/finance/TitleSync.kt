/*
 * Mirrors the down payment percent field's text into titleText through SubtitleCollector, which
 * writes to the state it is given and sets hasInputsChanged when the text differs.
 */
package app.finance

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

internal class TitleSync(
    private val inputs: MortgageCalculatorInputs,
    private val titleText: MutableState<String>
) {
    suspend fun collectOn(scope: CoroutineScope) {
        snapshotFlow { loadTitle(inputs) }
            .collect(SubtitleCollector(inputs, titleText))
    }

    private fun loadTitle(inputs: MortgageCalculatorInputs): String {
        return inputs.downPayment.percentField.text
    }
}

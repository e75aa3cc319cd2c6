package app.finance

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

internal class LabelSync(
    private val inputs: MortgageCalculatorInputs,
    private val labelText: MutableState<String>
) {
    suspend fun collectOn(scope: CoroutineScope) {
        snapshotFlow { loadLabel(inputs) }
            .collect(LabelCollector(inputs, labelText))
    }

    private fun loadLabel(inputs: MortgageCalculatorInputs): String {
        // The source is interestRate.text. Each differing string read here reaches
        // LabelCollector through the flow.
        return inputs.interestRate.text
    }
}

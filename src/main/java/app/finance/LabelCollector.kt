package app.finance

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class LabelCollector(
    private val inputs: MortgageCalculatorInputs,
    private val labelText: MutableState<String>
) : FlowCollector<String> {
    // Flags the inputs as changed and stores the new value only when it differs.
    override suspend fun emit(value: String) {
        // The comparison is exact string equality, so "5" and "5.0" count as a change and set the
        // flag.
        if (labelText.value != value) {
            inputs.hasInputsChanged.value = true
            labelText.value = value
        }
    }
}

package app.finance

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class SubtitleCollector(
    private val inputs: MortgageCalculatorInputs,
    private val subtitleText: MutableState<String>
) : FlowCollector<String> {
    // Flags the inputs as changed and stores the new value only when it differs.
    override suspend fun emit(value: String) {
        // This compares against the target, not the last emission, so a first value that already
        // matches raises no change flag.
        if (subtitleText.value != value) {
            inputs.hasInputsChanged.value = true
            subtitleText.value = value
        }
    }
}

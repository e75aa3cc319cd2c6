package app.finance

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives the down payment's percent text from TitleSync (as SubtitleCollector receives its
 * amount text).
 */
internal class TitleCollector(
    private val inputs: MortgageCalculatorInputs,
    private val titleText: MutableState<String>
) : FlowCollector<String> {
    // Flags the inputs as changed and stores the new value only when it differs.
    override suspend fun emit(value: String) {
        if (titleText.value != value) {
            inputs.hasInputsChanged.value = true
            titleText.value = value
        }
    }
}

package app.finance

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class SelectionCollector(
    private val inputs: MortgageCalculatorInputs,
    private val selectionState: MutableState<Pair<*, *>>
) : FlowCollector<Pair<*, *>> {
    // Flags the inputs as changed and stores the new value only when it differs.
    override suspend fun emit(value: Pair<*, *>) {
        // A Pair compares by both components, so a new Pair holding equal values neither flags nor
        // replaces the state.
        if (selectionState.value != value) {
            inputs.hasInputsChanged.value = true
            selectionState.value = value
        }
    }
}

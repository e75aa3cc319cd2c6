package app.finance

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.flow.FlowCollector

internal class CountCollector(
    private val inputs: MortgageCalculatorInputs,
    private val countState: MutableIntState
) : FlowCollector<Int> {
    // Flags the inputs as changed and stores the new value only when it differs.
    override suspend fun emit(value: Int) {
        // snapshotFlow already drops repeats, so this check only skips values the target holds, as
        // at startup.
        if (countState.intValue != value) {
            inputs.hasInputsChanged.value = true
            countState.intValue = value
        }
    }
}

/*
 * Mirrors the Int in inputs.mortgageTerm into countState, and through CountCollector sets
 * hasInputsChanged when the number moves.
 */
package app.finance

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

internal class CountSync(
    private val inputs: MortgageCalculatorInputs,
    private val countState: MutableIntState
) {
    suspend fun collectOn(scope: CoroutineScope) {
        // For example, if mortgageTerm goes from 30 to 15, the flow emits 15 and the collector
        // stores it.
        snapshotFlow { loadCount(inputs) }
            .collect(CountCollector(inputs, countState))
    }

    private fun loadCount(inputs: MortgageCalculatorInputs): Int {
        return inputs.mortgageTerm.value
    }
}

/*
 * Mirrors the Pair in inputs.creditScore into selectionState, and through SelectionCollector sets
 * hasInputsChanged when it moves.
 */
package app.finance

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

internal class SelectionSync(
    private val inputs: MortgageCalculatorInputs,
    private val selectionState: MutableState<Pair<*, *>>
) {
    suspend fun collectOn(scope: CoroutineScope) {
        // Pairs compare by their components, so a new Pair holding equal values is seen as no
        // change.
        snapshotFlow { loadSelection(inputs) }
            .collect(SelectionCollector(inputs, selectionState))
    }

    private fun loadSelection(inputs: MortgageCalculatorInputs): Pair<*, *> {
        return inputs.creditScore.value
    }
}

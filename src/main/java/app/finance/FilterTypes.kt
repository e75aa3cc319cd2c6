/*
 * Keeps a LoanForm's input-change flags in step with its Compose state. The first extension runs
 * four coroutines that share the same Ref.BooleanRef holders, so each one can recompute the
 * combined result from the other three's latest values. The other two extensions copy a new value
 * into a state and raise hasInputsChangedState only when the value really differs.
 */
package app.finance

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

// Watches the four inputs on the given scope; hasInputsChanged is true only while all four flags are set.
internal suspend fun LoanForm.invokeOnScope(scope: CoroutineScope, loanAmountChanged: Ref.BooleanRef, hasInputsChanged: MutableState<Boolean>, downPaymentChanged: Ref.BooleanRef, interestChanged: Ref.BooleanRef, countyChanged: Ref.BooleanRef) {
    // snapshotFlow emits its current value as soon as collection starts, so each flag is set once
    // at launch; with one field invalid, the combined value stays false.
    scope.launch { snapshotFlow{ loanAmountState.isValid }.collectLatest { loanAmountChanged.element = it; hasInputsChanged.value = loanAmountChanged.element&&downPaymentChanged.element&&interestChanged.element&&countyChanged.element } }
    // The down payment counts as valid only when both the percent and amount fields are; reading
    // both into one Pair re-runs this check when either changes.
    scope.launch { snapshotFlow{ Pair(downPaymentState.percentField.isValid, downPaymentState.amountField.isValid) }.collectLatest { downPaymentChanged.element = it.first&&it.second; hasInputsChanged.value = loanAmountChanged.element&&downPaymentChanged.element&&interestChanged.element&&countyChanged.element } }
    scope.launch { snapshotFlow{ interestRateState.isValid }.collectLatest { interestChanged.element = it; hasInputsChanged.value = loanAmountChanged.element&&downPaymentChanged.element&&interestChanged.element&&countyChanged.element } }
    scope.launch { snapshotFlow{ countyState.isValid }.collectLatest { countyChanged.element = it; hasInputsChanged.value = loanAmountChanged.element&&downPaymentChanged.element&&interestChanged.element&&countyChanged.element } }
}

// Mirrors loanPurposeState into showAdvancedOptionsState and marks the inputs as changed on every switch.
internal suspend fun LoanForm.invokeOnScope(showAdvancedOptionsState: MutableState<Boolean>) {
    // snapshotFlow never completes, so this call suspends until its coroutine is cancelled.
    snapshotFlow{ loanPurposeState.value }.collectLatest {
        // If the first emission already matches showAdvancedOptionsState, nothing is written.
        if(showAdvancedOptionsState.value != it) {
            hasInputsChangedState.value = true
            showAdvancedOptionsState.value = it
        }
    }
}

/**
 * Sending the same text again leaves hasInputsChangedState untouched.
 */
internal fun LoanForm.invokeWithText(estimatedHomeValueState: MutableState<String>, text: String) {
    if (estimatedHomeValueState.value != text) {
        hasInputsChangedState.value = true
        estimatedHomeValueState.value = text
    }
}

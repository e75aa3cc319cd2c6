package app.amortization

import calculator.ui.CurrencyPercentEnhancedTextFieldState

/**
 * Copies the amount field's text into [state] while currency input is active.
 */
internal class CurrencyTextSetter(
    private val state: CurrencyPercentEnhancedTextFieldState
) {
    fun applyCurrencyText(s: CharSequence) {
        // Only currency input writes back. Text arriving under any other type is ignored.
        if (state.type == "currency") {
            state.setAmountText(s.toString())
        }
    }
}

package app.amortization

import calculator.ui.CurrencyPercentEnhancedTextFieldState

/**
 * Copies the percent field's text into [state] while percent input is active.
 */
internal class PercentTextSetter(
    private val state: CurrencyPercentEnhancedTextFieldState
) {
    fun applyPercentText(s: CharSequence) {
        // Only percent input writes back. Text arriving under any other type is ignored.
        if (state.type == "percent") {
            state.setPercentText(s.toString())
        }
    }
}

/*
 * Extends TextFieldState with a numeric upper limit, validation and error text for a currency
 * input. The limit is held in a Compose int state, so when setMaxLength changes it, the effect in
 * currentValue restarts. updateFromInput writes external values into the field only while it is
 * not focused. onValueChange marks the field focused before it writes, so later updateFromInput
 * calls stop replacing the text.
 */
package calculator.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import app.currency.TextFieldState
import app.currency.appendText
import kotlinx.coroutines.flow.collectLatest

data class CurrencyEnhancedTextFieldState(
    private val initialValue: String = "",
    val canBeZero: Boolean = false,
    private val validator: ((CurrencyEnhancedTextFieldState) -> Boolean)? = null,
    private val errorFor: (CurrencyEnhancedTextFieldState, Context) -> String? = { _, _ -> "" }
) : TextFieldState(initialValue) {

    // Defaults to 1000 and is read through maxLength by both isValid and currentValue.
    private val maxLengthState = mutableIntStateOf(1000)

    val maxLength: Int
        get() = maxLengthState.intValue

    private var lastText: String = ""

    override fun getErrorMessage(context: Context): String? {
        val validated = errorFor(this, context)

        // A null from errorFor keeps the previous message. A stored non-blank message is returned
        // even when isErrorShown is false.
        lastText = validated ?: lastText
        return if (isErrorShown || !lastText.isBlank()) lastText else null
    }

    override val isValid: Boolean get() {
        // A supplied validator replaces the limit check entirely.
        return validator?.invoke(this) ?: isWithinLimit(text, maxLength, canBeZero)
    }

    private fun isWithinLimit(text: String, limit: Int, canBeZero: Boolean): Boolean {
        // Non-integer text such as "12.5" counts as 0 and passes only when canBeZero is true.
        // Otherwise, with a limit of 1000, "999" passes and "1200" fails.
        val textInt = text.toIntOrNull() ?: 0

        return if (textInt == 0) canBeZero else {
            if (textInt <= limit) true else false
        }
    }

    fun setMaxLength(maxLength: Int) {
        maxLengthState.intValue = maxLength
    }

    @Composable
    fun currentValue(): Float {
        var value by remember { mutableFloatStateOf(0f) }

        // Keyed on maxLength, so a new limit restarts collection. Each non-blank text is parsed as
        // a float and capped: "1500" with a limit of 1000 yields 1000f, and unparseable text
        // yields 0f. Blank text keeps the previous value.
        LaunchedEffect(maxLength) {
            snapshotFlow { state.text }.collectLatest { text ->
                if (text.isBlank()) return@collectLatest
                val curRawText = text.toString().toFloatOrNull()
                value = (curRawText ?: 0f).coerceAtMost(maxLength.toFloat())
            }
        }

        return value
    }

    /**
     * Update internal value with new input value. Update maxLength if maxValue is not null
     */
    fun updateFromInput(inputValue: Double?, maxValue: Int?) {
        maxValue?.let {
            setMaxLength(it)
        }

        // While the user is editing, only the limit is updated, so typed text is not replaced.
        if (isFocused) return

        inputValue?.let {
            // The Double is truncated, so 250000.75 becomes "250000".
            val newValue = it.toInt().toString()

            if (newValue != state.text) {
                state.appendText(newValue)
            }
        }
    }

    /**
     * Update input with new value from event
     */
    fun onValueChange(it: Float) {
        // Marking the field focused blocks later text writes from updateFromInput.
        isFocused = true
        state.appendText(it.toInt().toString())
    }

}

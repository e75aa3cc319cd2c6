/*
 * A percentage text field state whose validity and error message come from functions passed in. It
 * has helpers to read the text as a fraction and to set it from a number unless the field is
 * focused.
 */
package calculator.ui

import android.content.Context
import app.currency.TextFieldState
import app.currency.appendText

class PercentEnhancedTextFieldState(
    private val initialValue: String,
    private val validator: (PercentEnhancedTextFieldState) -> Boolean,
    private val errorFor: (PercentEnhancedTextFieldState, Context) -> String?,
) : TextFieldState(initialValue) {
    private var errorText = ""
    

    /**
     * Compares only constructor arguments, never the current text.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PercentEnhancedTextFieldState) return false

        if (initialValue != other.initialValue) return false
        if (validator != other.validator) return false
        if (errorFor != other.errorFor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = initialValue.hashCode()
        result = 31 * result + validator.hashCode()
        result = 31 * result + errorFor.hashCode()
        return result
    }

    /**
     * Keeps the previous message when errorFor returns null. Returns null only when errors are
     * hidden and the message is blank, so a non-blank message is returned even while errors are
     * hidden.
     */
    override fun getErrorMessage(context: Context): String? {
        errorText = errorFor(this, context) ?: errorText
        return if (!isErrorShown && errorText.isBlank()) null else errorText
    }

    override val isValid: Boolean get() {
        return validator(this)
    }

    override fun toString(): String {
        return "PercentEnhancedTextFieldState(initialValue=$initialValue, validator=$validator, errorFor=$errorFor)"
    }

    fun getPercentValue(): Double {
        return text.toDouble() / 100
    }
    fun updateText(
        newValue: Double
    ) {
        if (isFocused) return
        val formattedText = newValue.toString()
        if (formattedText != state.text) {
            state.appendText(formattedText)
        }
    }
}

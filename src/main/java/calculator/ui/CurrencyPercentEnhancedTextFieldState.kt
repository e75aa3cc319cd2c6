/*
 * Keeps a currency value and its percentage of a scale in two linked text fields, and converts
 * between them. amountField holds the percentage and percentField holds the currency value.
 * setAmountText and setPercentText each take the text just typed in one field, write the converted
 * value into the other field and record in type which side was edited. When the scale changes,
 * onScaleChanged uses type to recompute the field that was not edited. Programmatic updates check
 * both fields' isFocused flags first, and both fields share one remembered error message.
 */
package calculator.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import app.util.roundToDecimals
import app.currency.appendText

/**
 * validator and errorFor receive this whole object rather than a single field, so both fields are
 * judged by the same rule and produce the same message.
 */
class CurrencyPercentEnhancedTextFieldState(
    private val initialPercent: Double? = null,
    private val initialAmount: Double? = null,
    val maxPercent: Double = 50.0, // Default maximum of 50%
    private val validator: (CurrencyPercentEnhancedTextFieldState) -> Boolean = { true },
    private val errorFor: (CurrencyPercentEnhancedTextFieldState, Context) -> String? = { _, _ -> "" },
) {
    companion object

    // Whole-unit currency base that percentages refer to; setAmountAndPercent truncates a
    // fractional scale with toInt.
    var scale by mutableIntStateOf(100000)
    private var percentState = mutableDoubleStateOf(0.0)
    var percent: Double by percentState
    // Recomputed from the current scale on each read: default scale 100000 with maxPercent
    // 50 gives 50000.0, and later scale changes are reflected.
    val amount: Double get() = scale * (maxPercent / 100)
    // Null until the first edit, then "currency" or "percent"; onScaleChanged treats null the same
    // as "percent".
    var type by mutableStateOf<String?>(null)

    // Last non-null message from errorFor, shared by both fields, so a null result repeats the
    // previous error instead of clearing it.
    private var lastText = ""

    // Starts as initialAmount / scale * 100, else initialPercent, else 0.0; e.g. initialAmount 25000
    // with scale 100000 gives "25.0".
    val amountField = PercentEnhancedTextFieldState(
        (this@CurrencyPercentEnhancedTextFieldState.initialAmount?.div(
            this@CurrencyPercentEnhancedTextFieldState.scale
        )?.times(100) ?: (this@CurrencyPercentEnhancedTextFieldState.initialPercent ?: 0.0)
            ).toString(),
        { validator(this@CurrencyPercentEnhancedTextFieldState) },
        { _, context ->
            (this@CurrencyPercentEnhancedTextFieldState.errorFor(
                this@CurrencyPercentEnhancedTextFieldState, context
            ) ?: lastText).also { lastText = it }
        }
    ).apply {
        enableShowErrors(true)
    }

    // Starts as initialAmount, else scale * initialPercent / 100, else 0.0; e.g. initialPercent 10
    // with scale 100000 gives "10000.0".
    val percentField = CurrencyEnhancedTextFieldState(
        initialValue = (this@CurrencyPercentEnhancedTextFieldState.initialAmount
            ?: (this@CurrencyPercentEnhancedTextFieldState.initialPercent?.let {
                this@CurrencyPercentEnhancedTextFieldState.scale * (it / 100)
            }
                ?: 0.0)).toString(),
        validator = { validator(this@CurrencyPercentEnhancedTextFieldState) },
        errorFor = { _, context ->
            (errorFor(this@CurrencyPercentEnhancedTextFieldState, context) ?: lastText).also {
                lastText = it
            }
        }
    ).apply {
        enableShowErrors(true)
    }


    // Skipped while either field has focus so typed text is not replaced, and skipped when the
    // text already matches, e.g. 25.0 against "25.0".
    private fun updateAmountText(newValue: Double) {
        if (!amountField.isFocused && !percentField.isFocused) {
            val formattedText = newValue.toString()
            if (formattedText != amountField.state.text) {
                amountField.state.appendText(formattedText)
            }
        }
    }

    fun setAmountAndPercent(
        newScale: Double,
        newAmount: Double,
        newPercent: Double
    ) {
        percent = newPercent
        // scale is set before amount is read below, so amount already reflects newScale; e.g.
        // newScale 200000 with maxPercent 50 gives 100000.
        scale = newScale.toInt()
        if (!amountField.isFocused && !percentField.isFocused) {
            percentField.updateFromInput(
                (newScale * (newAmount / 100)),
                amount.toInt()
            )
            updateAmountText(newAmount)
        }
    }

    // Converts whole-unit currency text to a percentage of scale rounded to four decimals, e.g.
    // "25000" with scale 100000 gives 25.0; text that is not an integer makes toInt throw
    // NumberFormatException.
    fun setAmountText(newValue: String) {
        if (newValue.isEmpty()) return
        type = "currency"
        val value = newValue.toInt()
        val currentValue = if (amountField.text.isNotEmpty()) {
            amountField.text.toDouble()
        } else {
            0.0
        }
        val percentValue: Number = (if (scale != 0) ((value.toDouble() / scale) * 100).roundToDecimals(4) else 0)
        if (percentValue != currentValue) {
            amountField.state.appendText(
                percentValue.toString()
            )
        }
    }

    fun setPercentText(newValue: String) {
        if (newValue.isEmpty()) return
        // A trailing dot means a decimal is still being typed, so nothing is converted yet.
        if (newValue.last() == '.') {
            return
        }
        type = "percent"
        val currentValue = if (percentField.text.isNotEmpty()) {
            percentField.text.toDouble().toInt()
        } else {
            0
        }
        // E.g. "12.5" with scale 100000 gives 12500.0; the two-decimal US-locale round trip then
        // truncates to Int, so fractions of a unit are dropped.
        val value = ((newValue.toDouble() / 100) * scale)
        val percentValue = String.format(Locale.US, "%.2f", value).toDouble().toInt()
        if (percentValue != currentValue) {
            percentField.state.appendText(
                percentValue.toString()
            )
        }

    }

    // Marking amountField focused makes the focus checks in setAmountAndPercent and
    // updateAmountText skip later programmatic updates.
    fun setFloatText(newValue: Float) {
        amountField.isFocused = true
        amountField.state.appendText(newValue.toString())
    }

    // Scale is stored first, then the field that was not edited is rebuilt from the one that was:
    // after a currency edit the percentage is recomputed, otherwise the currency value is.
    fun onScaleChanged(currencyScale: Int) {
        scale = currencyScale
        when (type) {
           "currency" -> {
                setAmountText(percentField.text)
            }
            "percent" -> {
                setPercentText(amountField.text)
            }
            else -> {
                setPercentText(amountField.text)
            }
        }
    }

    fun setEnabled(isEnabled: Boolean) {
        percentField.enableShowErrors(isEnabled)
        amountField.enableShowErrors(isEnabled)
    }

    // Follows the amount field's text as a float, capped at the current amount.
    @Composable
    fun rememberFloat(): Float = remember {
        mutableFloatStateOf(percent.toFloat())
    }.apply {
        // Keyed on amount, so a scale change restarts collection with the new cap. Blank text
        // keeps the last value, and unparsable text falls back to percent; e.g. "60" with amount
        // 50000 yields 60.0.
        LaunchedEffect(this@CurrencyPercentEnhancedTextFieldState.amount) {
            snapshotFlow { this@CurrencyPercentEnhancedTextFieldState.amountField.state.text }
                .collectLatest {
                    if (it.isBlank()) return@collectLatest
                    floatValue = (it.toString().toFloatOrNull() ?: percent.toFloat())
                        .coerceAtMost(amount.toFloat())
                }
        }
    }.floatValue

    // Equality and hashCode use only constructor arguments, so instances that differ in scale,
    // percent, type or field text still compare equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CurrencyPercentEnhancedTextFieldState) return false

        if (initialPercent != other.initialPercent) return false
        if (initialAmount != other.initialAmount) return false
        if (maxPercent.compareTo(other.maxPercent) != 0) return false
        if (validator != other.validator) return false
        if (errorFor != other.errorFor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = initialPercent.hashCode()
        result = 31 * result + initialAmount.hashCode()
        result = 31 * result + maxPercent.hashCode()
        result = 31 * result + validator.hashCode()
        result = 31 * result + errorFor.hashCode()
        return result
    }

    override fun toString(): String {
        return "CurrencyPercentEnhancedTextFieldState(initialPercent=$initialPercent, initialAmount=$initialAmount, maxPercent=$maxPercent, validator=$validator, errorFor=$errorFor)"
    }
}

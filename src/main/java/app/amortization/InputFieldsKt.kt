/*
 * Two composables that each pair a text input with a gradient slider bound to the same state
 * object. PercentSlider starts two collectors that copy the percent and amount field text into the
 * state, but each copy happens only while its field's type is the active one. Focusing a field, or
 * dragging the slider, sets that active type. AmountSlider pairs a currency field with a slider
 * whose values snap to powers of ten, and it marks the state dirty once editing ends.
 */
package app.amortization

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.systemGestureExclusion
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.onFocusChanged
import components.CurrencyPercentTextFields
import components.CurrencyTextField
import kotlinx.coroutines.flow.collectLatest
import app.ui2.GradientSlider
import app.ui2.GradientSliderDefaults
import calculator.ui.CurrencyEnhancedTextFieldState
import calculator.ui.CurrencyPercentEnhancedTextFieldState
import app.design.AppTheme
import app.util.roundTo
import kotlin.math.pow

@Composable
fun PercentSlider(
    state: CurrencyPercentEnhancedTextFieldState,
    label: @Composable () -> Unit,
    currencyPlaceholder: @Composable () -> Unit,
    percentPlaceholder: @Composable () -> Unit,
    modifier: Modifier = Modifier, enabled: Boolean = false, maxPercent: Float = .5f,
) {
    val value = state.percent

    // Keyed on the field's text state, so the collector restarts if that object changes;
    // PercentTextSetter ignores text unless state.type is "percent".
    LaunchedEffect(state.percentField.textFieldState) {
        snapshotFlow { state.percentField.textFieldState.text }
            .collectLatest(PercentTextSetter(state)::applyPercentText)
    }

    // Mirrors the percent collector; CurrencyTextSetter writes amount text only while state.type
    // is "currency".
    LaunchedEffect(state.amountField.textFieldState) {
        snapshotFlow { state.amountField.textFieldState.text }
            .collectLatest(CurrencyTextSetter(state)::applyCurrencyText)
    }
    Column(modifier = modifier) {
        CurrencyPercentTextFields(
            state.amountField,
            state.percentField,
            label,
            currencyPlaceholder,
            percentPlaceholder,
            Modifier.fillMaxWidth(),
            enabled = enabled,
        ) { type, active ->
            if (active) {
                // Records which field is active, so that only that field's collector feeds its
                // text back into state.
                state.type = type
            } else {
                // When a field reports it is no longer active, the state is re-enabled rather than
                // switching type.
                state.enabled = true
            }
        }
        // Round value to step
        val stepped = remember(state.maxPercent) {
            (state.maxPercent - state.maxPercent.rem(maxPercent)).toFloat()
        }
        // stepped rounds the state's maximum percent down to a multiple of maxPercent, e.g. 50.3
        // with 0.5 gives 50.0. It is recomputed only when that maximum changes.
        GradientSlider(
            state.percentSliderValue(),
            {
                // Dragging makes percent the active input, so amount-field text changes stop being
                // copied while the slider drives the value.
                state.type = "percent"
                state.updatePercent(roundTo(it, 2))
            },
            // Keeps the slider out of system edge gestures and focus traversal
            Modifier
                .fillMaxWidth()
                .clipToBounds()
                .systemGestureExclusion()
                .focusProperties { canFocus = false },
            maxPercent,
            valueRange = 0f..stepped,
            colors = GradientSliderDefaults.colors().copy(inactiveTrackColor = AppTheme.colors.border),
        )
    }
}

@Composable
fun AmountSlider(
    state: CurrencyEnhancedTextFieldState,
    label: @Composable () -> Unit,
    placeholder: @Composable () -> Unit,
    modifier: Modifier = Modifier, enabled: Boolean = false, maxPercent: Float = 5_000f
) {
    val currencyMaxLength = state.maxLength
    Column(modifier = modifier) {
        CurrencyTextField(
            state,
            label,
            placeholder,
            Modifier
                .fillMaxWidth()
                .onFocusChanged {
                    // Losing focus marks the state dirty; the slider does the same through
                    // onValueChangeFinished.
                    if (!it.isFocused) {
                        state.dirty = true
                    }
                },
            enabled = enabled,
        )

        // Round value to step
        val currencyStepped = remember(state.maxLength) {
            // Rounds maxLength down to a multiple of the step, e.g. 12345 with 5000 gives 10000.
            val maxLength = currencyMaxLength.toFloat()
            maxLength - maxLength.rem(maxPercent)
        }

        // Slider values snap to a power of ten one digit shorter than the step
        val pow10Tens = remember(maxPercent) {
            // Digit count minus one: 5000 has 4 digits, giving exponent 3 and a snap unit of 1000.
            val tenExponent = maxPercent.toInt().toString().length - 1
            10.0.pow(tenExponent)
        }
        // If maxLength is below the step, e.g. 3000 with 5000, currencyStepped is 0 and the range
        // falls back to 0..1 so it is never empty.
        GradientSlider(
            state.amountSliderValue(),
            { valueFloat ->
                val steppedLocal = Math.round(valueFloat / pow10Tens) * pow10Tens
                // Snaps to the nearest unit, e.g. 7420 / 1000 = 7.42, rounded to 7, giving 7000.
                state.updateAmount(steppedLocal.toFloat())
            },
            // Keeps the slider out of system edge gestures and focus traversal
            Modifier
                .fillMaxWidth()
                .clipToBounds()
                .systemGestureExclusion()
                .focusProperties { canFocus = false },
            maxPercent,
            valueRange = 0f..(if (currencyStepped <= 0f) 1f else currencyStepped),
            onValueChangeFinished = { state.dirty = true },
            colors = GradientSliderDefaults.colors().copy(inactiveTrackColor = AppTheme.colors.border),
        )
    }
}

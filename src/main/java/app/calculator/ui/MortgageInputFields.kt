/*
 * Lays out the calculator's inputs as one column of controls bound straight to the MutableState
 * and text-field state objects in MortgageState.inputs, so each edit writes the shared state with
 * no callback up to a caller. Private builders cover the kinds of input: a switch for a Boolean, a
 * scrollable row of filter chips for a choice, and a bordered text field that shows its error once
 * the field marks it shown. PercentAmountInput pairs two text fields for one amount. It runs a
 * collector on each field's text that passes it to a setter from app.amortization, and sets
 * field.type as either field gains focus.
 */
package app.calculator.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.amortization.CurrencyTextSetter
import app.amortization.PercentTextSetter
import app.currency.TextFieldState
import app.finance.MortgageState
import calculator.ui.CurrencyPercentEnhancedTextFieldState
import calculator.ui.LoanType
import kotlinx.coroutines.flow.collectLatest

/**
 * The calculator's inputs, one control for each input that [MortgageState.inputs] holds: the
 * purpose and VA switches, the loan type, term and credit score choices (offered from the loaded
 * defaults), and a text field for each amount, rate and place.
 */
@Composable
internal fun MortgageInputFields(
    state: MortgageState,
    modifier: Modifier = Modifier,
) {
    // When no loaded default has the selected loan type, inputs.currentDefault is used instead,
    // and it may be null, which is why the term and score lists use ?. and orEmpty.
    val inputs = state.inputs
    // The defaults of the selected loan type offer the terms and credit score ranges.
    val defaults = state.defaults.firstOrNull { it.loanType == inputs.loanType.value }
        ?: inputs.currentDefault.value
    // With no loan types loaded, every LoanType except AFFORDABILITY is offered; a loaded list is
    // used as it is.
    val loanTypes = state.loanTypes.ifEmpty { LoanType.entries.filter { it != LoanType.AFFORDABILITY } }

    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        SwitchInput("Purchase (off: refinance)", inputs.loanPurpose)
        ChoiceInput("Loan type", loanTypes, inputs.loanType.value, { it.name }) { inputs.loanType.value = it }
        // Only the label follows the purchase switch; both labels edit the same loanAmount state.
        TextInput(if (inputs.loanPurpose.value) "Home price" else "Loan amount", inputs.loanAmount, KeyboardType.Number)
        TextInput("Estimated home value", inputs.estimatedHomeValue, KeyboardType.Number)
        PercentAmountInput("Down payment", inputs.downPayment)
        // The current term is added before distinct and sorted so it stays selectable when the
        // defaults lack it: defaults [15, 30] with current 20 give chips 15, 20, 30, and no
        // defaults give only the current term.
        ChoiceInput(
            "Mortgage term",
            (defaults?.mortgageTerms.orEmpty() + inputs.mortgageTerm.value).distinct().sorted(),
            inputs.mortgageTerm.value,
            { "$it years" },
        ) { inputs.mortgageTerm.value = it }
        TextInput("Interest rate (%)", inputs.interestRate, KeyboardType.Decimal)
        // Built as for terms but unsorted, so a current range missing from the defaults is the
        // last chip; each pair shows as first-second.
        ChoiceInput(
            "Credit score",
            (defaults?.ficoRanges.orEmpty() + inputs.creditScore.value).distinct(),
            inputs.creditScore.value,
            { "${it.first}-${it.second}" },
        ) { inputs.creditScore.value = it }
        TextInput("State", inputs.state, KeyboardType.Text)
        TextInput("County", inputs.county, KeyboardType.Text)
        PercentAmountInput("Annual property taxes", inputs.taxes)
        PercentAmountInput("Annual home insurance", inputs.insurance)
        TextInput("HOA fees", inputs.hoaFees, KeyboardType.Number)
        TextInput("Other expenses", inputs.otherExpenses, KeyboardType.Number)
        SwitchInput("First VA loan", inputs.firstVALoan)
        SwitchInput("Disabled, exempt from the VA funding fee", inputs.disabledExemptVA)
        SwitchInput("Active duty", inputs.activeDuty)
    }
}

@Composable
private fun SwitchInput(label: String, value: MutableState<Boolean>) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = label, style = MaterialTheme.typography.bodyLarge)
        // Toggling writes straight into the shared state, which recomposes the controls that read
        // it.
        Switch(checked = value.value, onCheckedChange = { value.value = it })
    }
}

@Composable
private fun <T> ChoiceInput(
    label: String,
    options: List<T>,
    selected: T,
    text: (T) -> String,
    onSelect: (T) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(text = label, style = MaterialTheme.typography.labelLarge)
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // A chip is selected when its option equals selected; callers pass lists made
            // distinct, so at most one chip is selected.
            options.forEach { option ->
                FilterChip(
                    selected = option == selected,
                    onClick = { onSelect(option) },
                    label = { Text(text = text(option)) },
                )
            }
        }
    }
}

/** A labelled field on the input's own text state, with its error message once it is shown. */
@Composable
private fun TextInput(label: String, field: TextFieldState, keyboardType: KeyboardType, onFocus: () -> Unit = {}) {
    // getErrorMessage takes a Context, so the composition's context is read here.
    val context = LocalContext.current
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(text = label, style = MaterialTheme.typography.labelLarge)
        // The field edits field.state directly; each focus change goes to the field first, then
        // onFocus runs only when focus is gained.
        BasicTextField(
            state = field.state,
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { field.onFocusChanged(it); if (it.isFocused) onFocus() }
                .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(4.dp))
                .padding(12.dp),
            textStyle = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface),
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        )
        if (field.isErrorShown) {
            // An error shows only while the field marks it shown and its message is non-null and
            // not blank.
            field.getErrorMessage(context)?.takeIf { it.isNotBlank() }?.let {
                Text(text = it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.error)
            }
        }
    }
}

/** An amount that is also a percent of the loan: its amount field and its percent field. */
@Composable
private fun PercentAmountInput(label: String, field: CurrencyPercentEnhancedTextFieldState) {
    // The field typed in (made current as it takes focus) writes the other, as PercentSlider's sync does.
    LaunchedEffect(field.amountField.state) {
        // snapshotFlow emits the current text at start and again whenever it changes, so the
        // setter also runs on first composition; keying on the state object restarts the collector
        // only when a different state is passed.
        snapshotFlow { field.amountField.state.text }.collectLatest(PercentTextSetter(field)::applyPercentText)
    }
    LaunchedEffect(field.percentField.state) {
        // collectLatest cancels a setter call still suspended for older text when newer text
        // arrives.
        snapshotFlow { field.percentField.state.text }.collectLatest(CurrencyTextSetter(field)::applyCurrencyText)
    }
    // weight splits the row equally between the two fields.
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        Column(modifier = Modifier.weight(1f)) {
            TextInput("$label ($)", field.percentField, KeyboardType.Number) { field.type = "currency" }
        }
        Column(modifier = Modifier.weight(1f)) {
            TextInput("$label (%)", field.amountField, KeyboardType.Decimal) { field.type = "percent" }
        }
    }
}

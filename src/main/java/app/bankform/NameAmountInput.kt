/*
 * Lays out a name field above a decimal amount field in a start-aligned column with 16 dp between
 * them. The caller owns both values: each field only reports edits through its callback and shows
 * whatever string is passed back in, so the column keeps no state of its own. Read-only, enabled
 * and error flags and keyboard options go straight through to each field. Labels and hints come
 * from string resources that are read during composition.
 */
package app.bankform

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import androidx.compose.ui.unit.dp
import fields.LabeledTextField
import fields.renderDecimalField

/**
 * Only the two callbacks have no default, so callers must supply them. With every other default
 * left in place, both fields start empty, editable, enabled and not in error.
 */
@Composable
fun NameAmountFields(
    modifier: Modifier = Modifier,

    nameModifier: Modifier = Modifier,
    amountModifier: Modifier = Modifier,
    amountFieldModifier: Modifier = Modifier,

    name: String = "",
    amount: String = "",

    nameReadOnly: Boolean = false,
    amountReadOnly: Boolean = false,

    nameEnabled: Boolean = true,
    amountEnabled: Boolean = true,

    nameIsError: Boolean = false,
    amountIsError: Boolean = false,

    nameStyle: KeyboardOptions = KeyboardOptions(),
    amountStyle: KeyboardOptions = KeyboardOptions(),

    nameOnValueChange: (String) -> Unit,
    amountOnValueChange: (String) -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {

        LabeledTextField(
            value = name,
            onValueChange = { nameOnValueChange(it) },
            modifier = nameModifier,
            label = NameAmountFieldTexts.nameLabel,
            supportingText = NameAmountFieldTexts.nameSupportingText,
            enabled = nameEnabled,
            readOnly = nameReadOnly,
            isError = nameIsError,
            keyboardOptions = nameStyle
        )

        // amountModifier and amountFieldModifier go to two separate parameters of
        // renderDecimalField, and the placeholder is always an empty string.
        renderDecimalField(
            value = amount,
            onValueChange = { amountOnValueChange(it) },
            modifier = amountModifier,
            fieldModifier = amountFieldModifier,
            label = NameAmountFieldTexts.amountLabel,
            supportingText = NameAmountFieldTexts.amountSupportingText,
            placeholder = "",
            enabled = amountEnabled,
            readOnly = amountReadOnly,
            isError = amountIsError,
            keyboardOptions = amountStyle
        )
    }
}

/** The labels and hints of the charge's name and amount fields (values/docs_strings.xml). */
private object NameAmountFieldTexts {
    val nameLabel: String
        @Composable get() = stringResource(R.string.bf_charge_name_label)
    val nameSupportingText: String
        @Composable get() = stringResource(R.string.bf_charge_name_hint)
    val amountLabel: String
        @Composable get() = stringResource(R.string.bf_charge_amount_label)
    val amountSupportingText: String
        @Composable get() = stringResource(R.string.bf_charge_amount_hint)
}

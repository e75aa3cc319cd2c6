package fields

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

/**
 * A single-line text field with its [label] in the field and [supportingText] under it (none when
 * blank); with [isError] both show in the error colour.
 */
@Composable
fun LabeledTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String = "",
    supportingText: String = "",
    enabled: Boolean = true,
    readOnly: Boolean = false,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        label = { Text(label) },
        supportingText = if (supportingText.isBlank()) null else ({ Text(supportingText) }),
        enabled = enabled,
        readOnly = readOnly,
        isError = isError,
        singleLine = true,
        keyboardOptions = keyboardOptions,
    )
}

/**
 * A labeled field for a decimal amount: only digits and one decimal point reach [onValueChange],
 * and the text stays a String. [modifier] and [fieldModifier] both go on the text field.
 */
@Composable
fun renderDecimalField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    fieldModifier: Modifier = Modifier,
    label: String = "",
    supportingText: String = "",
    placeholder: String = "",
    enabled: Boolean = true,
    readOnly: Boolean = false,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
) {
    OutlinedTextField(
        value = value,
        onValueChange = { text ->
            if (text.all { it.isDigit() || it == '.' } && text.count { it == '.' } <= 1) {
                onValueChange(text)
            }
        },
        modifier = modifier.then(fieldModifier).fillMaxWidth(),
        label = { Text(label) },
        placeholder = { Text(placeholder) },
        supportingText = if (supportingText.isBlank()) null else ({ Text(supportingText) }),
        enabled = enabled,
        readOnly = readOnly,
        isError = isError,
        singleLine = true,
        keyboardOptions = keyboardOptions,
    )
}

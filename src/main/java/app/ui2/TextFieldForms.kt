package app.ui2

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

/*
 * The forms under which the payment form (app.bankform.CheckoutScreen) calls the text field of
 * TextFieldKt3.kt: the hint is the field's label, the supporting content shows under it as its
 * error slot, and a field that is not editable is disabled.
 */

@Composable
fun TextContent(
    text: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    hint: @Composable () -> Unit = {},
    supportingContent: (@Composable () -> Unit)? = null,
    editable: Boolean = true,
    isError: Boolean = false,
    maxLines: Int = 1,
) {
    TextField(
        text = text,
        onValueChange = onValueChange,
        modifier = modifier,
        label = hint,
        error = supportingContent,
        enabled = editable,
        isError = isError,
        maxLines = maxLines,
    )
}

/** A decimal amount: the decimal keyboard, with [previews] as the placeholder of an empty field. */
@Composable
fun decimalField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier = Modifier,
    hint: @Composable () -> Unit = {},
    supportingContent: (@Composable () -> Unit)? = null,
    previews: String = "",
    editable: Boolean = true,
    isError: Boolean = false,
) {
    TextField(
        text = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textFieldModifier = textFieldModifier,
        label = hint,
        placeholder = { Text(previews) },
        error = supportingContent,
        enabled = editable,
        isError = isError,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
    )
}

package app.currency

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

// Text field with single-line limits and the app's default colors, text styles and shape.
@Composable
fun textField(
    state: TextFieldState,
    label: (@Composable () -> Unit)?,
    placeholder: (@Composable () -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onKeyboardAction: KeyboardActionHandler? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    scrollState: ScrollState = rememberScrollState(),
    singleLine: Boolean = false,
    colors: TextFieldColorScheme = AppTextFieldDefaults.colors(),
    textStyles: TextFieldTextStyles = AppTextFieldDefaults.textStyles(),
    shape: Shape = AppTextFieldDefaults.shape(),
    leadingIcon: (@Composable (Modifier) -> Unit)? = null,
    trailingIcon: (@Composable (Modifier) -> Unit)? = null,
    prefix: (@Composable () -> Unit)? = null,
    suffix: (@Composable () -> Unit)? = null,
) = textFieldLayout(
    state = state,
    label = label,
    placeholder = placeholder,
    modifier = modifier,
    enabled = enabled,
    readOnly = readOnly,
    inputTransformation = DefaultInputTransformation,
    keyboardOptions = keyboardOptions,
    onKeyboardAction = onKeyboardAction,
    lineLimits = TextFieldLineLimits.SingleLine,
    interactionSource = interactionSource,
    outputTransformation = DefaultOutputTransformation,
    scrollState = scrollState,
    singleLine = singleLine,
    colors = colors,
    textStyles = textStyles,
    shape = shape,
    leadingIcon = leadingIcon,
    trailingIcon = trailingIcon,
    prefix = prefix,
    suffix = suffix,
)

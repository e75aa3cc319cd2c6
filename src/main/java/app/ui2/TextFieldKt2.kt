package app.ui2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.common.theme.Strings
import app.animation.NamedIcon
import app.design.AppTheme
import app.design.FieldAccent
import app.design.IconActive
import app.forms3.clickableIf

/**
 * A themed text field with a placeholder and a trailing clear button.
 *
 * The clear button is only clickable while the field is focused or holds text,
 * and is drawn transparent otherwise.
 *
 * @param textState The current text value.
 * @param modifier Optional [Modifier] for the container.
 * @param onTextChanged Callback invoked with the new value whenever the text changes.
 */
@Composable
fun TextField(
    textState: TextFieldValue,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onTextChanged: (TextFieldValue) -> Unit,
) {
    // This reads focus from the same source passed to AppTextField, so a source supplied by the
    // caller must be the one the field reports to.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // The clear icon is transparent exactly when it is not clickable. The two conditions are each
    // other's opposite and must change together.
    AppTextField(
        value = textState,
        leadingIcon = {
            NamedIcon(AppTheme.icons.search.name, Modifier.padding(start = 16.dp), IconActive)
        },
        trailingIcon = {
            val iconModifier = Modifier.padding(start = 4.dp, end = 16.dp)
            val clearEnabled = isFocused || textState.text.isNotEmpty()
            val clearModifier = iconModifier.clickableIf(
                clearEnabled,
                onClick = { onTextChanged(textState.copy(text = "")) },
            )
            NamedIcon(
                AppTheme.icons.clear.name,
                clearModifier,
                if (!isFocused && textState.text.isEmpty()) Color.Transparent else IconActive,
            )
        },
        modifier = modifier.height(48.dp),
        placeholder = stringResource(Strings.textFieldPlaceholder),
        colors = AppTextFieldColors.colors(cursorColor = FieldAccent),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        interactionSource = interactionSource,
        hasValue = textState.text.isNotEmpty(),
        onValueChange = onTextChanged,
    )
}

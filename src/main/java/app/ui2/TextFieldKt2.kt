/*
 * Draws a themed single-line search field with a leading search icon and a trailing clear icon,
 * built on the Material text field. TextField adds the icons and the clear behaviour, then passes
 * everything to AppTextField, which applies the theme's text style, shape, placeholder and
 * colours. The text is held by the caller: every edit, including a clear, only reaches
 * onTextChanged, and the field shows whatever textState the caller passes back. AppTextFieldColors
 * supplies the colours, with the indicator lines made transparent.
 */
package app.ui2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TextField as MaterialTextField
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
import app.design.seedColor as FieldAccent
import app.design.secondaryTint as IconActive
import app.design.ThemeAccessors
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
    // The same interactionSource is passed to AppTextField below, so this tracks the real field's
    // focus; with a separate source isFocused would stay false and the clear icon would hide
    // whenever the field is empty.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // The clear icon has three states. For "abc" while unfocused, it is tinted and clickable, and
    // a click sends textState with the text set to "". For "" while focused, it is tinted and
    // clickable. For "" while unfocused, it is transparent and not clickable. hasValue is passed
    // with the same rule AppTextField uses as its default.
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
                AppTheme.icons.exitCircle.name,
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

/**
 * The app's single-line text field: [placeholder] shows while the field has no value ([hasValue]
 * false), with the theme's text style and rounded shape.
 */
@Composable
fun AppTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    hasValue: Boolean = value.text.isNotEmpty(),
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    colors: TextFieldColors = AppTextFieldColors.colors(),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // The placeholder slot is null when hasValue is true, so the Material field draws nothing
    // there. Callers can pass hasValue themselves to show or hide the placeholder apart from the
    // text itself.
    MaterialTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = AppTheme.typography.body1,
        placeholder = if (hasValue) null else {
            { Text(placeholder, style = AppTheme.typography.body1.copy(color = ThemeAccessors.localColorScheme.subText)) }
        },
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        interactionSource = interactionSource,
        shape = AppTheme.shapes.medium,
        colors = colors,
    )
}

/** The colours of [AppTextField]: no indicator lines, the theme's text and field background. */
object AppTextFieldColors {
    /**
     * This is composable because it reads the theme's colour scheme. The cursor takes the text
     * colour unless a colour is given; TextField passes FieldAccent. The transparent focused and
     * unfocused indicator colours remove the underline in both states.
     */
    @Composable
    fun colors(cursorColor: Color = ThemeAccessors.localColorScheme.text): TextFieldColors =
        TextFieldDefaults.textFieldColors(
            textColor = ThemeAccessors.localColorScheme.text,
            backgroundColor = ThemeAccessors.localColorScheme.gray01,
            cursorColor = cursorColor,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
        )
}

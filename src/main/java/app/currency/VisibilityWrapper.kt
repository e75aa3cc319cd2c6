/*
 * Wraps a secure password field in the app's text field container and decoration box, with a
 * trailing icon that switches between masked and plain text. Visibility is owned by the caller:
 * the component only reads passwordVisible and reports icon clicks through onVisibilityChange. The
 * one flag picks both the icon and the masking mode, so the two stay in step. The same
 * interactionSource and enabled flag reach the field, the decoration box and the icon.
 */
package app.currency

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicSecureTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.TextObfuscationMode
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.KeyboardType
import app.animation.Icon
import app.design.ThemeAccessors

/**
 * Secure text field whose content can be shown or hidden with a trailing icon.
 *
 * @param state: Text state of the field.
 * @param passwordVisible: Whether the entered text is shown in plain form.
 * @param onVisibilityChange: Called when the trailing icon is clicked.
 */
@Composable
fun VisibilityState(
    state: TextFieldState,
    label: (@Composable () -> Unit)?,
    placeholder: (@Composable () -> Unit)?,
    passwordVisible: Boolean,
    onVisibilityChange: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    inputTransformation: InputTransformation? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
    onKeyboardAction: KeyboardActionHandler? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    isError: Boolean = false,
    colors: AppTextFieldColors = AppTextFieldDefaults.colors(),
    textStyles: AppTextFieldTextStyles = AppTextFieldDefaults.textStyles(),
    shape: Shape = AppTextFieldDefaults.shape(),
    supportingText: (@Composable () -> Unit)? = null,
    helperText: (@Composable () -> Unit)? = null
) {
    // The container draws the label, helper text and supporting text around the field, using the
    // same colors, text styles, enabled and error flags as the inner field, so both parts show one
    // state. Its height is set to IntrinsicSize.Max, so it is measured from the maximum intrinsic
    // height of its content.
    AppTextFieldContainer(
        label = label,
        modifier = modifier.height(IntrinsicSize.Max),
        enabled = enabled,
        isError = isError,
        colors = colors,
        textStyles = textStyles,
        helperText = helperText,
        supportingText = supportingText
    ) {
        // The field fills the container's width, and its cursor brush is built from
        // colors.cursorColor(). The decoration box gets the current text as a plain String on each
        // decoration pass, together with the shared interactionSource, so it can react to the
        // field's content and its press and focus state.
        BasicSecureTextField(
            state = state,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            inputTransformation = inputTransformation,
            textStyle = textStyles.input,
            keyboardOptions = keyboardOptions,
            onKeyboardAction = onKeyboardAction,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(colors.cursorColor()),
            decorator = TextFieldDecorator { innerTextField ->
                AppTextFieldDecorationBox(
                    value = state.text.toString(),
                    innerTextField = innerTextField,
                    enabled = enabled,
                    isError = isError,
                    interactionSource = interactionSource,
                    shape = shape,
                    placeholder = placeholder,
                    // Icon that toggles the visibility of the entered text
                    trailingIcon = { tint ->
                        val icon = if (passwordVisible) {
                            // Clicking this icon does not change the field by itself. Only when
                            // the caller flips passwordVisible and recomposes does the icon switch
                            // here and the text mode switch below. While enabled is false, the
                            // click handler is off.
                            ThemeAccessors.localSizes.passwordShown
                        } else {
                            ThemeAccessors.localSizes.passwordHidden
                        }
                        Icon(
                            icon,
                            Modifier.clickable(enabled = enabled) { onVisibilityChange() },
                            tint = tint
                        )
                    },
                    colors = colors,
                    textStyles = textStyles
                )
            },
            textObfuscationMode = if (passwordVisible) TextObfuscationMode.Visible else TextObfuscationMode.Hidden
        )
    }
}

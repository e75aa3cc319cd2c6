/*
 * Wraps the Material TextField in themed Compose fields that draw a 1 dp rounded border and, when
 * isError is set, an animated warning row below. PlaceholderTextField stands alone: it tracks its
 * own focus to choose the border color, scrolls itself into view on focus and can become a
 * read-only tap target. The two TextField overloads, one for TextFieldValue and one for String,
 * derive an animated border color from the interaction source and hand the Material field to
 * TextFieldDecorator, which stacks label, field and error row in a column. fieldBorderColor and
 * appTextFieldColors supply the colors these paths share.
 */
package app.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextField as MaterialTextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.R
import app.design.AppTheme
import app.animation.EnumIconWithLabel
import app.design.IconType
import app.design.ThemeAccessors
import kotlinx.coroutines.launch

/**
 * Field with an optional title, a placeholder, an optional trailing icon and its own error line;
 * the caller owns the text and every edit is passed back through onValueChange. Passing onClick
 * makes the field read-only and turns presses into onClick calls instead of edits.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PlaceholderTextField(
    placeHolder: String,
    title: String? = null,
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier = Modifier,
    text: String = "",
    isError: Boolean = false,
    errorText: String = "Error",
    isPassword: Boolean = false,
    maxLines: Int = 1,
    singleLine: Boolean = maxLines == 1,
    onClick: (() -> Unit)? = null,
    trailingIconRes: Int? = null,
    onTrailingIconClick: (() -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    keyboardActions: KeyboardActions = KeyboardActions(),
    onFocusChange: ((Boolean) -> Unit)? = null,
    onValueChange: (String) -> Unit
) {
    // Lets the clickable modifier below move focus into the field.
    val focusRequester = remember { FocusRequester() }
    // Mirrors whether the inner field itself is focused; it drives the border color and is the
    // value onFocusChange receives.
    var hasFocus by remember { mutableStateOf(false) }
    // Not animated here, unlike the TextField overloads, so the border switches color at once on
    // focus or error.
    val borderColor = fieldBorderColor(hasFocus, isError)
    val coroutineScope = rememberCoroutineScope()
    // Attached to the field through bringIntoViewRequester so that gaining focus can scroll the
    // field into the visible area.
    val bringIntoViewRequester = BringIntoViewRequester()
    val interactionSource = remember { MutableInteractionSource() }

    // Built only when a resource id is given; null leaves Material's trailing slot empty.
    val trailingIcon: (@Composable () -> Unit)? = if (trailingIconRes == null) {
        null
    } else {
        {
            // Tinted with borderColor, so the icon follows the same focus and error colors as the
            // outline.
            Icon(
                imageVector = ImageVector.vectorResource(trailingIconRes),
                contentDescription = null,
                modifier = Modifier.then(
                    if (onTrailingIconClick != null) {
                        // Clicks on the icon are handled only when a handler is given; otherwise
                        // the icon is a plain image.
                        Modifier.clickable { onTrailingIconClick() }
                    } else {
                        Modifier
                    }
                ),
                tint = borderColor
            )
        }
    }

    // A press on the read-only field is forwarded to onClick.
    if (onClick != null) {
        // Reads the pressed state of the same interactionSource given to the Material field, so a
        // press anywhere on the field is seen here.
        val isPressed = interactionSource.collectIsPressedAsState().value
        // Keyed on isPressed, so the effect restarts on every change of pressed state but calls
        // onClick only on the change to true; one press and release gives one call.
        LaunchedEffect(isPressed) { if (isPressed) onClick() }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A null title adds no row, so the column then starts with the field.
        if (title != null) {
            Text(
                text = title,
                style = AppTheme.typography.body1,
                color = AppTheme.colors.onSurface
            )
        }

        // A preset text is reported through onValueChange each time its value changes.
        LaunchedEffect(text) {
            // Empty text is skipped, so clearing the field does not trigger this call; a change
            // from "" to "abc" calls onValueChange("abc") once after composition.
            if (text.isNotEmpty()) {
                onValueChange(text)
            }
        }

        // readOnly stops keyboard edits when onClick is set, while focus and press events still
        // reach interactionSource.
        MaterialTextField(
            value = text,
            onValueChange = { onValueChange(it) },
            modifier = Modifier
                .bringIntoViewRequester(bringIntoViewRequester)
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .onFocusChanged {
                    // Focus on the field or on one of its children triggers the scroll; the
                    // request runs in a coroutine because bringIntoView suspends.
                    if (it.hasFocus || it.isFocused) {
                        coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
                    }
                    // Only direct focus counts for the border and the callback, so hasFocus can be
                    // false while the scroll above still runs for a focused child.
                    hasFocus = it.isFocused
                    // Called on every focus event the modifier delivers, which can repeat the same
                    // value.
                    onFocusChange?.invoke(hasFocus)
                }
                .clickable { focusRequester.requestFocus() }
                .border(1.dp, borderColor, AppTheme.shapes.medium)
                .then(textFieldModifier),
            readOnly = onClick != null,
            textStyle = AppTheme.typography.body1.copy(color = AppTheme.colors.onSurface),
            placeholder = {
                Text(
                    text = placeHolder,
                    style = AppTheme.typography.body1,
                    color = ThemeAccessors.localColorScheme.subText
                )
            },
            trailingIcon = trailingIcon,
            visualTransformation = if (!isPassword) visualTransformation else PasswordVisualTransformation(),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            interactionSource = interactionSource,
            shape = AppTheme.shapes.medium,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = AppTheme.colors.surface,
                cursorColor = AppTheme.colors.onSurface,
                focusedIndicatorColor = Color.Transparent
            )
        )

        // The warning row is animated in and out while isError changes, using the ic_warning
        // drawable and errorText in the error color.
        AnimatedVisibility(visible = isError) {
            Row {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_warning),
                    contentDescription = "Warning",
                    modifier = Modifier.padding(end = 4.dp).size(18.dp),
                    tint = ThemeAccessors.localColorScheme.error
                )
                Text(
                    text = errorText,
                    style = AppTheme.typography.caption,
                    color = ThemeAccessors.localColorScheme.error
                )
            }
        }
    }
}

/**
 * Overload for callers that need cursor and selection in TextFieldValue; the caller keeps the
 * value and must feed back what onValueChange reports for edits to show. The default
 * interactionSource is remembered per call site, so passing one lets the caller observe focus and
 * presses too.
 */
@Composable
fun TextField(
    textFieldValue: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier = Modifier,
    label: @Composable () -> Unit = {},
    placeholder: @Composable () -> Unit = {},
    error: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    isError: Boolean = false,
    maxLines: Int = 1,
    singleLine: Boolean = maxLines == 1,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    keyboardActions: KeyboardActions = KeyboardActions()
) {
    // Focus is read from the interaction source rather than a focus modifier, and the result is
    // animated, so a change from gray04 to primary fades instead of jumping.
    val borderColor by animateColorAsState(
        fieldBorderColor(interactionSource.collectIsFocusedAsState().value, isError)
    )

    // Label, error content and the enabled look of the label are handled by the decorator; the
    // lambda below is composed between label and error row.
    TextFieldDecorator(
        modifier = modifier,
        label = label,
        error = error,
        isError = isError,
        enabled = enabled
    ) {
        val textStyle = AppTheme.typography.body1
        // The background lambda runs inside appTextFieldColors, so the fade between gray01 when
        // enabled and gray02 when disabled is animated in this composition.
        val colors = appTextFieldColors(background = {
            animateColorAsState(
                if (enabled) ThemeAccessors.localColorScheme.gray01 else ThemeAccessors.localColorScheme.gray02
            ).value
        })
        // textFieldModifier is appended after width and border here, so its own size or padding
        // applies inside the bordered box.
        MaterialTextField(
            value = textFieldValue,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, borderColor, AppTheme.shapes.medium)
                .then(textFieldModifier),
            enabled = enabled,
            textStyle = textStyle,
            placeholder = {
                ProvideTextStyle(
                    AppTheme.typography.body1.copy(color = ThemeAccessors.localColorScheme.subText),
                    placeholder
                )
            },
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            interactionSource = interactionSource,
            colors = colors
        )
    }
}

/**
 * Same as the TextFieldValue overload but for plain strings; the caller owns the string and passes
 * edits back. leadingIcon precedes trailingIcon in this parameter list, the reverse of the other
 * overload, which matters for positional arguments.
 */
@Composable
fun TextField(
    text: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier = Modifier,
    label: @Composable () -> Unit = {},
    placeholder: @Composable () -> Unit = {},
    error: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    isError: Boolean = false,
    maxLines: Int = 1,
    singleLine: Boolean = maxLines == 1,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    keyboardActions: KeyboardActions = KeyboardActions()
) {
    val borderColor by animateColorAsState(
        fieldBorderColor(interactionSource.collectIsFocusedAsState().value, isError)
    )

    TextFieldDecorator(
        modifier = modifier,
        label = label,
        error = error,
        isError = isError,
        enabled = enabled
    ) {
        val textStyle = AppTheme.typography.body1
        val colors = appTextFieldColors(background = {
            animateColorAsState(
                if (enabled) ThemeAccessors.localColorScheme.gray01 else ThemeAccessors.localColorScheme.gray02
            ).value
        })
        // Here textFieldModifier comes first and width and border follow it, so padding in
        // textFieldModifier lands outside the border, unlike the TextFieldValue overload.
        MaterialTextField(
            value = text,
            onValueChange = onValueChange,
            modifier = textFieldModifier
                .fillMaxWidth()
                .border(1.dp, borderColor, AppTheme.shapes.medium),
            enabled = enabled,
            textStyle = textStyle,
            placeholder = {
                ProvideTextStyle(
                    AppTheme.typography.body1.copy(color = ThemeAccessors.localColorScheme.subText),
                    placeholder
                )
            },
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            interactionSource = interactionSource,
            colors = colors
        )
    }
}

/**
 * Lays out a column with 8 dp gaps: label, then textField, then the error row. Nothing here reads
 * focus; only enabled and isError change what is drawn.
 */
@Composable
fun TextFieldDecorator(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: @Composable () -> Unit = {},
    error: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    textField: @Composable () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        val textStyle = AppTheme.typography.body1
        // Disabled fields show the label in the subText color.
        val labelColor = if (enabled) {
            ThemeAccessors.localColorScheme.text
        } else {
            ThemeAccessors.localColorScheme.subText
        }
        // Label content inherits body1 in labelColor unless it sets its own style.
        ProvideTextStyle(textStyle.copy(color = labelColor), label)

        textField()

        // The row is animated in and out as isError changes; its icon is the Warning entry of
        // IconType tinted with the error color.
        AnimatedVisibility(visible = isError) {
            Row {
                EnumIconWithLabel(
                    IconType.Warning,
                    Modifier.padding(end = 4.dp),
                    tint = AppTheme.colors.error
                )
                val errorStyle = AppTheme.typography.caption.copy(color = AppTheme.colors.error)
                // Error content inherits a caption style in the error color.
                if (error != null) {
                    ProvideTextStyle(errorStyle, error)
                } else {
                    // With no error content the row shows only the warning icon.
                    ProvideTextStyle(errorStyle) {}
                }
            }
        }
    }
}

/**
 * Focus wins over error: focused=true with isError=true gives primary, focused=false with
 * isError=true gives error, and both false give gray04. So an invalid field loses its error border
 * while it holds focus.
 */
@Composable
private fun fieldBorderColor(focused: Boolean = false, isError: Boolean = false): Color =
    if (focused) {
        ThemeAccessors.localColorScheme.primary
    } else if (isError) {
        AppTheme.colors.error
    } else {
        ThemeAccessors.localColorScheme.gray04
    }

/**
 * Hides both indicator lines so the callers' border modifiers are the only outline; text and
 * cursor share the text color. background is a composable lambda so callers can animate it, as
 * both TextField overloads do.
 */
@Composable
fun appTextFieldColors(background: @Composable () -> Color): TextFieldColors =
    TextFieldDefaults.textFieldColors(
        textColor = ThemeAccessors.localColorScheme.text,
        backgroundColor = background(),
        cursorColor = ThemeAccessors.localColorScheme.text,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent
    )

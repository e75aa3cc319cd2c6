/*
 * Builds the app's form fields on Compose's state-based text fields. Each public field draws its
 * chrome through FieldFrame and passes in an input, usually PlainInput; the password field passes
 * a secure field instead. The text lives in the caller's TextFieldState, so the caller owns
 * reading and resetting it. Only the bottom-sheet and dropdown fields keep state of their own, a
 * remembered flag tied to focus.
 */
package app.textfields

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicSecureTextField
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.TextObfuscationMode
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.material.DropdownMenu
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import app.animation.EnumIconWithLabel
import app.currency.TextFieldTextStyles
import app.design.IconType
import app.forms2.DigitsOnlyTransformation
import app.currency.TextFieldState as ValidatedFieldState

/** Puts [text] in [state] in place of what it held, the cursor at its end. */
fun addText(state: TextFieldState, text: String) = state.setTextAndPlaceCursorAtEnd(text)

/**
 * The frame that each field of this file draws: [label] above the input, [trailing] beside it,
 * and [helper] under it. [field] draws the input with the modifier and text style it is given.
 */
@Composable
private fun FieldFrame(
    label: @Composable () -> Unit,
    helper: @Composable () -> Unit,
    modifier: Modifier,
    isError: Boolean = false,
    outlined: Boolean = false,
    styles: TextFieldTextStyles? = null,
    trailing: (@Composable () -> Unit)? = null,
    field: @Composable (Modifier, TextStyle) -> Unit,
) {
    // Colours and type come from the Material theme; the optional styles only override the text
    // styles.
    val colors = MaterialTheme.colors
    val typography = MaterialTheme.typography
    // An error wins over the outline: an outlined field in error gets the error colour at the 2dp
    // width, and a plain field with neither uses onSurface at 38% alpha.
    val borderColor = when {
        isError -> colors.error
        outlined -> colors.onSurface
        else -> colors.onSurface.copy(alpha = 0.38f)
    }
    // The caller's modifier goes on this outer Column only; the input gets its own weighted
    // modifier.
    Column(modifier) {
        // Without styles, the label falls back to the theme's caption.
        ProvideTextStyle(styles?.labelTextStyle ?: typography.caption) { label() }
        // The outer 4dp vertical padding spaces the bordered box from the label and the helper;
        // the inner 12dp sits inside the border around the input.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp)
                .border(if (outlined) 2.dp else 1.dp, borderColor, MaterialTheme.shapes.small)
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight lets the input take all the width the trailing content leaves, and its
            // colour is forced to onSurface whatever the supplied style holds.
            field(Modifier.weight(1f), (styles?.textFieldTextStyle ?: typography.body1).copy(color = colors.onSurface))
            // Placed after the input, so any trailing content sits at the end of the row.
            trailing?.invoke()
        }
        // Outside an error, Unspecified clears any colour in the info style, so the helper takes
        // the surrounding content colour.
        ProvideTextStyle((styles?.infoTextStyle ?: typography.caption).copy(color = if (isError) colors.error else Color.Unspecified)) {
            helper()
        }
    }
}

/**
 * The single-line input behind every field here except the password one; read-only, keyboard and
 * transformation settings pass straight through.
 */
@Composable
private fun PlainInput(
    state: TextFieldState,
    modifier: Modifier,
    style: TextStyle,
    readOnly: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onKeyboardAction: KeyboardActionHandler? = null,
    inputTransformation: InputTransformation? = null,
) {
    // SingleLine keeps the text on one line and scrolls it sideways.
    BasicTextField(
        state = state,
        modifier = modifier,
        readOnly = readOnly,
        inputTransformation = inputTransformation,
        textStyle = style,
        keyboardOptions = keyboardOptions,
        onKeyboardAction = onKeyboardAction,
        lineLimits = TextFieldLineLimits.SingleLine,
    )
}

/** A text field on [state]. */
@Composable
fun FormTextField(
    state: TextFieldState,
    label: @Composable () -> Unit,
    helper: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onKeyboardAction: KeyboardActionHandler? = null,
) {
    // No error or outline flag, so the border stays at the faint default colour.
    FieldFrame(label, helper, modifier) { inputModifier, style ->
        PlainInput(state, inputModifier, style, keyboardOptions = keyboardOptions, onKeyboardAction = onKeyboardAction)
    }
}

/** A password field: its text shows only while [visible]; the eye icon calls [onVisibilityChange]. */
@Composable
fun PasswordTextField(
    state: TextFieldState,
    label: @Composable () -> Unit,
    helper: @Composable () -> Unit,
    visible: Boolean,
    onVisibilityChange: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // While visible, the crossed-eye icon shows (a tap hides the text again); while hidden, the
    // plain eye shows. The secure field masks every character when hidden.
    FieldFrame(
        label, helper, modifier,
        trailing = {
            EnumIconWithLabel(
                if (visible) IconType.EyeCrossed else IconType.Eye,
                Modifier.clickable { onVisibilityChange() },
                tint = LocalContentColor.current,
            )
        },
    ) { inputModifier, style ->
        BasicSecureTextField(
            state = state,
            modifier = inputModifier,
            textStyle = style,
            textObfuscationMode = if (visible) TextObfuscationMode.Visible else TextObfuscationMode.Hidden,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        )
    }
}

/** A field with a stronger outline; [trailingIcon] gets the content colour. */
@Composable
fun OutlinedFormTextField(
    state: TextFieldState,
    label: @Composable () -> Unit,
    helper: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    trailingIcon: (@Composable (Color) -> Unit)? = null,
    inputTransformation: InputTransformation? = null,
) {
    // A null trailingIcon stays null, so no trailing slot is added; otherwise the icon gets the
    // content colour read where the trailing slot is composed.
    FieldFrame(label, helper, modifier, outlined = true, trailing = trailingIcon?.let { { it(LocalContentColor.current) } }) { inputModifier, style ->
        PlainInput(state, inputModifier, style, inputTransformation = inputTransformation)
    }
}

/** A field on a validated state: while the state shows its error, the error stands in the helper's place. */
@Composable
fun ValidatedTextField(
    state: ValidatedFieldState,
    label: @Composable () -> Unit,
    helper: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    // Read on every composition, so a changed state or message shows on the next recomposition.
    val error = state.getErrorMessage(LocalContext.current)
    // Both conditions must hold: with isErrorShown true but an empty message, the helper stays and
    // the border is not red.
    val showError = state.isErrorShown && !error.isNullOrBlank()
    // The error text takes the helper's slot rather than being added under it.
    FieldFrame(
        label,
        if (showError) ({ Text(error.orEmpty()) }) else helper,
        modifier,
        isError = showError,
        trailing = trailingIcon,
    ) { inputModifier, style ->
        PlainInput(state.state, inputModifier, style)
    }
}

/** A field that the system's autofill fills (the caller's modifier asks for it). */
@Composable
fun AutofillTextField(
    state: TextFieldState,
    label: @Composable () -> Unit,
    helper: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier reaches only the outer Column, as in the other fields.
    FieldFrame(label, helper, modifier) { inputModifier, style -> PlainInput(state, inputModifier, style) }
}

/**
 * A read-only field that opens a bottom sheet with [sheetContent] when it takes focus; closing the
 * sheet calls [onDismissRequest].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetTextField(
    state: TextFieldState,
    label: @Composable () -> Unit,
    helper: @Composable () -> Unit,
    sheetContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit = {},
) {
    // Remembered per field, so the open sheet survives recomposition but closes if the field
    // leaves composition.
    var open by remember { mutableStateOf(false) }
    // Clearing focus on dismissal is what lets the next tap focus the field again; without it the
    // field would stay focused and onFocusChanged would not report a new focus.
    val focusManager = LocalFocusManager.current
    // Read-only, so focusing opens the sheet without letting the text be typed in.
    FieldFrame(label, helper, modifier) { inputModifier, style ->
        PlainInput(state, inputModifier.onFocusChanged { if (it.isFocused) open = true }, style, readOnly = true)
    }
    if (open) {
        // Dismissal closes the sheet, drops focus, then calls the caller's callback, in that
        // order.
        ModalBottomSheet(onDismissRequest = { open = false; focusManager.clearFocus(); onDismissRequest() }) { sheetContent() }
    }
}

/** A field with a menu of [menuContent] under it while it has focus; no menu when that is null. */
@Composable
fun DropdownTextField(
    state: TextFieldState,
    label: @Composable () -> Unit,
    helper: @Composable () -> Unit,
    menuContent: (@Composable () -> Unit)?,
    modifier: Modifier = Modifier,
    readOnly: Boolean = false,
) {
    // Mirrors the input's focus; the menu's visibility follows from it.
    var focused by remember { mutableStateOf(false) }
    FieldFrame(label, helper, modifier) { inputModifier, style ->
        PlainInput(state, inputModifier.onFocusChanged { focused = it.isFocused }, style, readOnly = readOnly)
    }
    // The menu shows only while the field is focused and there is menu content; a null menuContent
    // keeps it closed whatever the focus.
    DropdownMenu(
        expanded = focused && menuContent != null,
        onDismissRequest = { focused = false },
        properties = PopupProperties(focusable = false),
    ) {
        menuContent?.invoke()
    }
}

/** A field for whole numbers: digits only, on the number keyboard. */
@Composable
fun NumberTextField(
    state: TextFieldState,
    label: @Composable () -> Unit,
    helper: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    style: TextFieldTextStyles? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    // The optional styles reach FieldFrame, which uses them for the label, input and helper text.
    FieldFrame(label, helper, modifier, styles = style, trailing = trailingIcon) { inputModifier, textStyle ->
        PlainInput(
            state, inputModifier, textStyle,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            inputTransformation = DigitsOnlyTransformation,
        )
    }
}

/** An amount and its percentage side by side under one [label]. */
@Composable
fun AmountPercentTextField(
    amountState: TextFieldState,
    percentState: TextFieldState,
    label: @Composable () -> Unit,
    amountLabel: @Composable () -> Unit,
    percentLabel: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier) {
        // The group's label uses subtitle2, apart from the caption-style labels of its two fields.
        ProvideTextStyle(MaterialTheme.typography.subtitle2) { label() }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Weights 2 and 1 split the width left after the 8dp gap: in a 308dp row, the amount
            // gets 200dp and the percent 100dp. The empty lambda leaves the helper slot blank.
            FieldFrame(amountLabel, {}, Modifier.weight(2f)) { inputModifier, style ->
                PlainInput(
                    amountState, inputModifier, style,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    inputTransformation = DigitsOnlyTransformation,
                )
            }
            // The percent field gets the decimal keyboard but no input transformation, unlike the
            // amount.
            FieldFrame(percentLabel, {}, Modifier.weight(1f)) { inputModifier, style ->
                PlainInput(percentState, inputModifier, style, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal))
            }
        }
    }
}

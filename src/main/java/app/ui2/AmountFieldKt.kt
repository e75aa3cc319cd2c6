/*
 * Two composables render a single-line dollar amount input: one works on a TextFieldValue, which
 * carries text and selection, and the other on a plain String. Both wrap StyledTextField in
 * TextFieldDecorator, display the text through AmountVisualTransformation, and filter every edit
 * before handing it to the caller's onValueChange. An edit that fails the filter is never
 * forwarded, so the field keeps whatever value the caller last passed in. The caller owns the
 * state, and the "$" prefix animates between the brand and subText colors based on focus, enabled
 * state and whether any text is present.
 */
package app.ui2

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors
import app.ui2.ThousandsSeparatorTransformation as AmountVisualTransformation

/**
 * Variant that works on TextFieldValue; each forwarded edit is a copy of the incoming value, so
 * its selection is kept unless a branch below sets one explicitly.
 */
@Composable
fun renderDecimalFieldValue(
    textFieldValue: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier = Modifier,
    leadingIcon: @Composable (() -> Unit) = {},
    trailingIcon: @Composable (() -> Unit)? = null,
    placeholder: String? = null,
    enabled: Boolean = true,
    isError: Boolean = false,
    interactionSource: MutableInteractionSource = remember {
        // Remembered at the call site by default; the same source is handed to StyledTextField
        // below, so its focus events are what drive isFocused.
        MutableInteractionSource()
    },
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Decimal
    ),
    keyboardActions: KeyboardActions = KeyboardActions()
) {
    // Becomes true while the inner text field holds focus and false when focus leaves, which
    // causes recomposition.
    val isFocused by interactionSource.collectIsFocusedAsState()
    val focusedColor = ThemeAccessors.localColorScheme.brand
    val notFocusedColor = ThemeAccessors.localColorScheme.subText
    // Keyed on focus, text and enabled, so the derived color is rebuilt whenever any of the three
    // changes.
    val textColor by remember(
        isFocused,
        textFieldValue.text,
        enabled
    ) {
        derivedStateOf {
            // Enabled and unfocused with text "12" gives brand; enabled, unfocused and blank gives
            // subText; disabled always gives subText, whatever the focus or text.
            val shouldBeFocused = enabled && (isFocused || !textFieldValue.text
                .isBlank())
            if (shouldBeFocused) focusedColor else notFocusedColor
        }
    }
    // The leadingIcon and trailingIcon parameters go to the decorator, separately from the "$"
    // text that is set as StyledTextField's own leading icon.
    TextFieldDecorator(
        modifier = modifier,
        content = {
            StyledTextField(
                modifier = textFieldModifier.defaultMinSize(
                    minHeight = 56.dp
                ),
                value = textFieldValue,
                shape = ThemeAccessors.colors
                    .textField,
                colors = OutlinedFieldStyle.create(
                    textStyle = ThemeAccessors.localExtras.body1,
                    unfocusedTextColor = ThemeAccessors.localColorScheme.subText,
                    borderColor = if (enabled) {
                        // The border is gray04 while enabled and gray02 while disabled.
                        ThemeAccessors.localColorScheme.gray04
                    } else {
                        ThemeAccessors.localColorScheme.gray02
                    },
                    focusedLabelColor = ThemeAccessors.localColorScheme.brand,
                    unfocusedLabelColor = ThemeAccessors.localColorScheme.subText,
                    cursorColor = ThemeAccessors.localColorScheme.primary
                ),
                contentPadding = PaddingValues(
                    start = 12.dp,
                    top = 12.dp,
                    end = 16.dp,
                    bottom = 14.dp
                ),
                placeholder = placeholder ?: "",
                maxLines = 1,
                visualTransformation = AmountVisualTransformation(),
                leadingIcon = {
                    Text(
                        modifier = Modifier.padding(
                            start = 16.dp
                        ),
                        text = "$",
                        color = animateColorAsState(
                            targetValue = textColor,
                            label = "leading icon color"
                        ).value,
                        style = ThemeAccessors.localExtras
                            .body
                    )
                },
                // Allows at most two decimal places and strips leading zeros
                onValueChange = {
                    if (it.text == ".") {
                        // A lone "." becomes "0."; TextRange(2) (length 1 + 1) puts the cursor
                        // after the dot so typing continues into the decimals.
                        onValueChange.invoke(
                            it.copy(text = "0.", selection = TextRange(it.text.length + 1))
                        )
                    } else if (placeholder == null && (it.text.isBlank() || it.text == "0.00")) {
                        // Only when no placeholder is given, blank or "0.00" collapses to "0" with
                        // the cursor after it. With a placeholder, blank falls through to the
                        // regex below, which matches the empty string, so the field can be cleared
                        // and show the placeholder.
                        onValueChange.invoke(
                            it.copy(text = "0", selection = TextRange(1))
                        )
                    } else if (Regex("^\\d*([.][0-9]{0,2})?$") matches it.text) {
                        // The strip regex drops leading zeros unless they are followed by the end
                        // or a dot. "007" becomes "7", "00" becomes "0", "00.5" becomes "0.5", and
                        // "0" or "0.25" stay as they are. The copied selection is not adjusted for
                        // removed zeros.
                        onValueChange.invoke(
                            it.copy(
                                text = it.text.replace(
                                    Regex("^0+(?!$|\\.)"), ""
                                )
                            )
                        )
                    }
                },
                enabled = enabled,
                isError = isError,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                interactionSource = interactionSource
            )
        },
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError
    )
}

/**
 * String variant with the same layout, colors and filtering; no selection is tracked, so the text
 * field places the cursor itself.
 */
@Composable
fun renderDecimalField(
    text: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier = Modifier,
    leadingIcon: @Composable (() -> Unit) = {},
    trailingIcon: @Composable (() -> Unit)? = null,
    placeholder: String? = null,
    enabled: Boolean = true,
    isError: Boolean = false,
    interactionSource: MutableInteractionSource = remember {
        // The default source is remembered per call site, exactly as in the TextFieldValue
        // variant.
        MutableInteractionSource()
    },
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Decimal
    ),
    keyboardActions: KeyboardActions = KeyboardActions()
) {
    // Shared with StyledTextField below, so focus changes there recolor the "$" prefix.
    val isFocused by interactionSource.collectIsFocusedAsState()
    val focusedColor = ThemeAccessors.localColorScheme.brand
    val notFocusedColor = ThemeAccessors.localColorScheme.subText
    // Same keyed remember as the other variant; here the text key is the plain string.
    val textColor by remember(
        isFocused,
        text,
        enabled
    ) {
        derivedStateOf {
            // Same rule as above: colored only when enabled and either focused or holding
            // non-blank text.
            val shouldBeFocused = enabled && (isFocused || !text.isBlank())
            if (shouldBeFocused) focusedColor else notFocusedColor
        }
    }
    // The outer modifier and the caller's icons go to the decorator, while textFieldModifier only
    // sizes the inner field to at least 56dp tall.
    TextFieldDecorator(
        modifier = modifier,
        content = {
            StyledTextField(
                modifier = textFieldModifier.defaultMinSize(
                    minHeight = 56.dp
                ),
                value = text,
                shape = ThemeAccessors.colors
                    .textField,
                colors = OutlinedFieldStyle.create(
                    textStyle = ThemeAccessors.localExtras.body1,
                    unfocusedTextColor = ThemeAccessors.localColorScheme.subText,
                    borderColor = if (enabled) {
                        ThemeAccessors.localColorScheme.gray04
                    } else {
                        ThemeAccessors.localColorScheme.gray02
                    },
                    focusedLabelColor = ThemeAccessors.localColorScheme.brand,
                    unfocusedLabelColor = ThemeAccessors.localColorScheme.subText,
                    cursorColor = ThemeAccessors.localColorScheme.primary
                ),
                contentPadding = PaddingValues(
                    start = 12.dp,
                    top = 12.dp,
                    end = 16.dp,
                    bottom = 14.dp
                ),
                placeholder = placeholder ?: "",
                maxLines = 1,
                visualTransformation = AmountVisualTransformation(),
                leadingIcon = {
                    Text(
                        modifier = Modifier.padding(
                            start = 16.dp
                        ),
                        text = "$",
                        color = animateColorAsState(
                            targetValue = textColor,
                            label = "leading icon color"
                        ).value,
                        style = ThemeAccessors.localExtras
                            .body
                    )
                },
                // Allows at most two decimal places and strips leading zeros
                onValueChange = {
                    if (it == ".") {
                        // A lone "." is forwarded as "0." so the amount never starts with a bare
                        // dot.
                        onValueChange.invoke("0.")
                    } else if (placeholder == null && (it.isBlank() || it == "0.00")) {
                        // Without a placeholder, clearing the field or typing "0.00" resets it to
                        // "0". With a placeholder, the empty string passes the regex and is
                        // forwarded as is.
                        onValueChange.invoke("0")
                    } else if (Regex("^\\d*([.][0-9]{0,2})?$") matches it) {
                        // Same filter and zero stripping as the TextFieldValue variant; for
                        // example "05" is forwarded as "5", while "1.234" is dropped.
                        onValueChange.invoke(
                            it.replace(
                                Regex("^0+(?!$|\\.)"), ""
                            )
                        )
                    }
                },
                enabled = enabled,
                isError = isError,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                interactionSource = interactionSource
            )
        },
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError
    )
}

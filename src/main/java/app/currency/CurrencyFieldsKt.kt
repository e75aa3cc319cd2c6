/*
 * Builds a paired amount-and-percentage input inside one container that shares a label, an error
 * flag and supporting text. currencyField pulls the text states and error flags out of two
 * ValidatedFieldState objects and passes them to fieldsWithStates, which places the two text
 * fields side by side in a Row. The percent field's interaction source feeds focus back into the
 * layout and decides which field is stacked above the other. Focus changes from both fields go to
 * a single onFocusChange callback, tagged with a key for each field.
 */
package app.currency

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.ui.ErrorText

/**
 * Currency and percent inputs in one labelled container. The error shown below is the
 * currency field's when it has one, otherwise the percent field's.
 */
@Composable
fun currencyField(
    currencyState: ValidatedFieldState,
    percentState: ValidatedFieldState,
    label: @Composable () -> Unit,
    currencyPlaceholder: @Composable () -> Unit,
    percentPlaceholder: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    singleLine: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onKeyboardAction: KeyboardActionHandler? = null,
    currencyInteractionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    percentInteractionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: FieldColors = AppTextFieldDefaults.colors(),
    styles: FieldStyles = AppTextFieldDefaults.styles(),
    trailingContent: (@Composable () -> Unit)? = null,
    onFocusChange: (String?, Boolean) -> Unit = { _, _ -> }
) {
    val currencyTextState = currencyState.textFieldState
    val percentTextState = percentState.textFieldState
    // True if either field has an error, and this one flag goes to the container and to both inner
    // fields, so the whole control shows as in error even when only one value is invalid.
    val isError = currencyState.hasError || percentState.hasError
    // Both branches produce a lambda, so supportingText is never null here. When neither field has
    // an error, ErrorText still wraps PercentTextContent, and what it shows depends on what
    // percentState's getErrorMessage returns, with an empty string when that is null.
    val supportingText: @Composable () -> Unit = if (currencyState.hasError) {
        { ErrorText { CurrencyTextContent(currencyState) } }
    } else {
        { ErrorText { PercentTextContent(percentState) } }
    }
    // Only the TextFieldState objects are passed on, so fieldsWithStates sees validation only
    // through isError and supportingText.
    fieldsWithStates(
        currencyState = currencyTextState,
        percentState = percentTextState,
        label = label,
        currencyPlaceholder = currencyPlaceholder,
        percentPlaceholder = percentPlaceholder,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        singleLine = singleLine,
        keyboardOptions = keyboardOptions,
        onKeyboardAction = onKeyboardAction,
        currencyInteractionSource = currencyInteractionSource,
        percentInteractionSource = percentInteractionSource,
        isError = isError,
        colors = colors,
        styles = styles,
        supportingText = supportingText,
        trailingContent = trailingContent,
        onFocusChange = onFocusChange
    )
}

/**
 * Takes plain TextFieldState objects, so the caller works out isError and supportingText itself;
 * currencyField is one such caller.
 */
@Composable
fun fieldsWithStates(
    currencyState: TextFieldState,
    percentState: TextFieldState,
    label: @Composable () -> Unit,
    currencyPlaceholder: @Composable () -> Unit,
    percentPlaceholder: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    singleLine: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onKeyboardAction: KeyboardActionHandler? = null,
    currencyInteractionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    percentInteractionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    isError: Boolean = false,
    colors: FieldColors = AppTextFieldDefaults.colors(),
    styles: FieldStyles = AppTextFieldDefaults.styles(),
    supportingText: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    onFocusChange: (String?, Boolean) -> Unit = { _, _ -> }
) {
    // Stacking order is read from the percent source alone, so the currency field stays on top
    // whenever the percent field is not focused, including when neither field has focus.
    val isPercentFocused by percentInteractionSource.collectIsFocusedAsState()
    // The container's height is IntrinsicSize.Max, so it grows to the taller of the two fields. It
    // draws the shared border, which is why each field is given showBorder = false.
    FieldContainer(
        label = label,
        modifier = modifier.height(IntrinsicSize.Max),
        enabled = enabled,
        isError = isError,
        colors = colors,
        styles = styles,
        trailingContent = trailingContent,
        supportingText = supportingText
    ) {
        // The currency field takes 0.65 of the Row's width, and the percent field's fillMaxWidth
        // fills only the width left after it. For example, a 400dp row gives 260dp and 140dp.
        Row {
            // Each field reports its key while focused and null once focus leaves it.
            // The focused field is drawn on top where the two fields overlap.
            CurrencyTextField(
                state = currencyState,
                label = null,
                placeholder = currencyPlaceholder,
                modifier = Modifier
                    .onFocusChanged { focus ->
                        onFocusChange(if (focus.isFocused) "currency" else null, focus.isFocused)
                    }
                    .fillMaxWidth(0.65f)
                    .zIndex(if (!isPercentFocused) 1.0f else 0.0f),
                enabled = enabled,
                readOnly = readOnly,
                singleLine = singleLine,
                keyboardOptions = keyboardOptions,
                onKeyboardAction = onKeyboardAction,
                interactionSource = currencyInteractionSource,
                isError = isError,
                showBorder = false,
                colors = colors,
                styles = styles,
                textStyle = AppTextFieldDefaults.currencyTextStyle
            )
            // The -1dp x offset makes the percent field overlap the currency field by 1dp, so the
            // zIndex swap decides which field's edge is drawn on top. singleLine is not passed
            // here, so this field uses its own default.
            PercentTextField(
                state = percentState,
                label = null,
                placeholder = percentPlaceholder,
                modifier = Modifier
                    .onFocusChanged { focus ->
                        onFocusChange(if (focus.isFocused) "percent" else null, focus.isFocused)
                    }
                    .fillMaxWidth()
                    .offset(x = (-1).dp, y = 0.dp)
                    .zIndex(if (isPercentFocused) 1.0f else 0.0f),
                enabled = enabled,
                readOnly = readOnly,
                keyboardOptions = keyboardOptions,
                onKeyboardAction = onKeyboardAction,
                interactionSource = percentInteractionSource,
                isError = isError,
                showBorder = false,
                colors = colors,
                styles = styles,
                textStyle = AppTextFieldDefaults.percentTextStyle,
                leadingIcon = null,
                trailingIcon = null
            )
        }
    }
}

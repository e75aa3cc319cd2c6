/*
 * Builds percent-entry text fields and a four-decimal rounding helper. StatefulContent and
 * FocusedContent both hand their arguments to layoutContent and fix PercentInputTransformation as
 * the input filter. StatefulContent takes a foundation TextFieldState and a single-line limit.
 * FocusedContent instead takes a wrapper TextFieldState that exposes the foundation state as its
 * state property. It reports focus changes back to that wrapper and shows the wrapper's error
 * message as the field label. FormattedText draws a percent sign, and roundToFourDecimals rounds a
 * Double by formatting it and parsing the text back.
 */
package app.currency

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import app.animation.MessageScreen
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Draws only a literal percent sign in the info text style by default; the caller must pass the
 * colour so the sign can match its surrounding field.
 */
@Composable
fun FormattedText(
    color: Color,
    modifier: Modifier = Modifier,
    style: TextStyle = TextFieldDefaults.defaultTextStyles().infoTextStyle
) {
    Text(
        text = "%",
        modifier = modifier,
        color = color,
        style = style
    )
}

/**
 * A styled percent-input text field.
 */
@Composable
fun StatefulContent(
    // Model for managing the text field's state.
    state: androidx.compose.foundation.text.input.TextFieldState,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    // The TextField's modifier.
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textOptions: KeyboardOptions = KeyboardOptions.Default,
    iconPadding: KeyboardActionHandler? = null,
    /** Property interactionSource remembers the focus state of the TextField. */
    interactionSource : MutableInteractionSource = remember { MutableInteractionSource() },
    outputTransformation: OutputTransformation? = PercentOutputTransformation,
    scrollState: ScrollState = rememberScrollState(),
    // Indicates whether the label should always be displayed.
    alwaysShowLabel: Boolean = false,
    showSupportingText: Boolean = true,
    textStyle: FragmentAdapter2? = TextFieldDefaults.defaultColors(),
    // Styles that color the text content for rendering text in Text Field input.
    textFieldTextStyles: TextFieldTextStyles = TextFieldDefaults.defaultTextStyles(),
    borderStroke: Shape? = TextFieldDefaults.defaultBorderStroke(),
    prefix: (@Composable (Modifier) -> Unit)? = null,
    suffix: (@Composable (Modifier) -> Unit)? = null,
    // Composable content for the TextField label.
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
) {
    // The input transformation is fixed here rather than taken as a parameter, so callers can
    // change only how text is displayed, not which characters are accepted; labelStyle receives
    // the SingleLine limit, making this field single-line.
    layoutContent(
        state = state,
        leadingContent = leadingContent,
        trailingContent = trailingContent,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        inputTransformation = PercentInputTransformation,
        textOptions = textOptions,
        iconPadding = iconPadding,
        labelStyle = TextFieldLineLimits.SingleLine,
        interactionSource = interactionSource,
        outputTransformation = outputTransformation,
        scrollState = scrollState,
        alwaysShowLabel = alwaysShowLabel,
        showSupportingText = showSupportingText,
        textStyle = textStyle,
        textFieldTextStyles = textFieldTextStyles,
        borderStroke = borderStroke,
        prefix = prefix,
        suffix = suffix,
        label = label,
        placeholder = placeholder,
    )
}

/**
 * A styled percent-input text field.
 */
@Composable
fun FocusedContent(
    state: TextFieldState,
    leadingContent: (@Composable () -> Unit)?,
    trailingContent: (@Composable () -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textOptions: KeyboardOptions = KeyboardOptions.Default,
    iconPadding: KeyboardActionHandler? = null,
    /** Property interactionSource remembers the focus state of the TextField. */
    interactionSource : MutableInteractionSource = remember { MutableInteractionSource() },
    outputTransformation: OutputTransformation? = PercentOutputTransformation,
    scrollState: ScrollState = rememberScrollState(),
    textStyle: FragmentAdapter2? = TextFieldDefaults.defaultColors(),
    // Styles that color the text content for rendering text in Text Field input.
    textFieldTextStyles: TextFieldTextStyles = TextFieldDefaults.defaultTextStyles(),
    borderStroke: Shape? = TextFieldDefaults.defaultBorderStroke(),
    prefix: (@Composable (Modifier) -> Unit)? = null,
    suffix: (@Composable (Modifier) -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
) {
    // Appending onFocusChanged to the caller's modifier keeps the caller's modifiers in the chain
    // while still telling the wrapper each time focus is gained or lost.
    val focusModifier =
        modifier.onFocusChanged { handleInput(state, it) }

    // The label holds the error message, so tying alwaysShowLabel to the error flag keeps the
    // message visible while an error is shown.
    val alwaysShowLabel = state.isErrorShown
    // Shows the state's error message as the label.
    val label : (@Composable () -> Unit)?  = {
        MessageScreen {
            // LocalContext is read inside the label lambda, so the message is resolved against the
            // current composition's context; a null message renders as empty text rather than
            // failing.
            val msg = state.getErrorMessage(LocalContext.current)
            Text(
                text = msg ?: ""
            )
        }
    }
    // Unlike StatefulContent, this passes null for labelStyle and forces showSupportingText to
    // false, because errors are reported through the label instead of supporting text.
    layoutContent(
        state = state.state,
        leadingContent = leadingContent,
        trailingContent = trailingContent,
        modifier = focusModifier,
        enabled = enabled,
        readOnly = readOnly,
        inputTransformation = PercentInputTransformation,
        textOptions = textOptions,
        iconPadding = iconPadding,
        labelStyle = null,
        interactionSource = interactionSource,
        outputTransformation = outputTransformation,
        scrollState = scrollState,
        alwaysShowLabel = alwaysShowLabel,
        showSupportingText = false,
        textStyle = textStyle,
        textFieldTextStyles = textFieldTextStyles,
        borderStroke = borderStroke,
        prefix = prefix,
        suffix = suffix,
        label = label,
        placeholder = placeholder,
    )
}

/**
 * Kept as a separate function so the focus lambda only forwards each FocusState to the wrapper,
 * which decides what to do with it.
 */
private fun handleInput(state: TextFieldState, focusState: FocusState) {
    state.onFocusChanged(focusState)
}

// 9.65448 -> 9.6545
// 9.65400 -> 9.654
// 9.650000 -> 9.65
fun roundToFourDecimals(value: Double): Double? {
    // Any exception from formatting or parsing is caught, and the function returns null instead of
    // throwing.
    return try {
        val decimalFormat = DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.ROOT))
        // With HALF_UP, for example, 9.65448 has 8 after the fourth decimal, so 9.6544 rounds up
        // to 9.6545; a trailing 5 also rounds away from zero.
        decimalFormat.roundingMode = RoundingMode.HALF_UP
        val formattedValue = decimalFormat.format(value)
        // Parsing the formatted string back yields a Double, so a value such as 9.650000 comes
        // back as 9.65 with its trailing zeros gone.
        formattedValue.toDouble()
    } catch (e: Exception) {
        null
    }
}

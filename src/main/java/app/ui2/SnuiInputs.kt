package app.ui2

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors

/**
 * The SNUI text field as screens call it: ui2's TextField with the label given as a slot, on a
 * String or on a TextFieldValue.
 */
@Composable
fun SnuiTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: @Composable () -> Unit = {},
    isError: Boolean = false,
    maxLines: Int = 1,
) {
    TextField(
        text = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = label,
        isError = isError,
        maxLines = maxLines,
    )
}

@Composable
fun SnuiTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    label: @Composable () -> Unit = {},
    isError: Boolean = false,
    maxLines: Int = 1,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    TextField(
        textFieldValue = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = label,
        isError = isError,
        maxLines = maxLines,
        visualTransformation = visualTransformation,
    )
}

/** A field with a title above it (none when blank) and its label given as text. */
@Composable
fun SnuiTextField(
    title: String,
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier) {
        if (title.isNotBlank()) {
            Text(text = title, style = ThemeAccessors.typography.subtitle2)
        }
        TextField(
            text = value,
            onValueChange = onValueChange,
            label = { Text(text = label) },
        )
    }
}

/**
 * The SNUI switch as screens call it: ui2's SwipeSwitch, [height] and [width] being the thumb's
 * and the track's size. [onCheckedChange] gets each change; [onClick], where given, each swipe.
 * With [isError] the switch is ringed in the scheme's error colour.
 */
@Composable
fun SnuiSwitch(
    checked: Boolean,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    height: Dp = 20.dp,
    width: Dp = 38.dp,
    onClick: ((Boolean) -> Unit)? = null,
    onCheckedChange: (Boolean) -> Unit,
) {
    SwipeSwitch(
        checked = checked,
        enabled = enabled,
        modifier = if (isError) {
            modifier.border(1.dp, ThemeAccessors.localColorScheme.error, CircleShape)
        } else {
            modifier
        },
        thumbSize = height,
        trackWidth = width,
        onSwiped = onClick,
        onChange = onCheckedChange,
    )
}

/** The field laid out by [modifier], with [textFieldModifier] on the field itself. */
@Composable
fun SnuiTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier,
    textFieldModifier: Modifier,
    maxLines: Int = 1,
) {
    Box(modifier) {
        SnuiTextField(value, onValueChange, textFieldModifier, maxLines = maxLines)
    }
}

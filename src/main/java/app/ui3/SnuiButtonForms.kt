package app.ui3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors

/**
 * The forms under which screens call the SNUI buttons of SnuiButtons.kt: the primary text button,
 * the outlined (secondary) one and the SnuiButtons entry points. Each hands on to SNUITextButton,
 * SNUISecondaryButton or SNUILinkButton with their defaults.
 */
@Composable
fun textButton(
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    fullWidth: Boolean = false,
    enabled: Boolean = true,
    outlined: Boolean = false,
    trailingIcon: (@Composable () -> Unit)? = null,
    onClick: () -> Unit,
) {
    // With outlined the secondary (outlined) form is drawn.
    if (outlined) {
        SNUISecondaryButton(
            text = content,
            modifier = if (fullWidth) modifier.fillMaxWidth() else modifier,
            enabled = enabled,
            trailingIcon = trailingIcon?.let { { _ -> it() } },
            onClick = onClick,
        )
    } else {
        SNUITextButton(
            text = content,
            modifier = if (fullWidth) modifier.fillMaxWidth() else modifier,
            enabled = enabled,
            trailingIcon = trailingIcon?.let { { _ -> it() } },
            onClick = onClick,
        )
    }
}

@Composable
fun outlinedTextButton(
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    fullWidth: Boolean = false,
    onClick: () -> Unit,
) {
    SNUISecondaryButton(
        text = content,
        modifier = if (fullWidth) modifier.fillMaxWidth() else modifier,
        onClick = onClick,
    )
}

/**
 * The primary button with a [label] and a leading [icon]. [onDisabledClicked] runs on a long press
 * (the contact card shows a row's full value in its tooltip with it).
 */
@Composable
fun Button(
    label: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    icon: (@Composable () -> Unit)? = null,
    onDisabledClicked: (() -> Unit)? = null,
    onClick: () -> Unit,
) {
    SnuiButtons.draw(label, modifier, leadingIcon = icon, onLongClick = onDisabledClicked, onClick = onClick)
}

/** [SnuiButtons.drawTextButton] by the argument names that the screens pass. */
@Composable
fun drawTextButton(
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    SnuiButtons.drawTextButton(text, modifier, onClick = onClick)
}

object SnuiButtons {
    @Composable
    fun draw(
        text: @Composable () -> Unit,
        modifier: Modifier = Modifier,
        leadingIcon: (@Composable () -> Unit)? = null,
        trailingIcon: (@Composable () -> Unit)? = null,
        onLongClick: (() -> Unit)? = null,
        onClick: () -> Unit,
    ) {
        SNUITextButton(
            text = text,
            modifier = modifier,
            leadingIcon = leadingIcon?.let { { _ -> it() } },
            trailingIcon = trailingIcon?.let { { _ -> it() } },
            onLongClick = onLongClick,
            onClick = onClick,
        )
    }

    @Composable
    fun OutlinedTextButton(
        content: @Composable () -> Unit,
        modifier: Modifier = Modifier,
        trailingIcon: (@Composable () -> Unit)? = null,
        onLongClick: (() -> Unit)? = null,
        isSelected: Boolean = false,
        onClick: () -> Unit,
    ) {
        SNUISecondaryButton(
            text = content,
            modifier = modifier,
            // Selected, it is a pill in the label style with no side padding, as wide as its caller
            // measures the text (the dashboard's milestone names)
            size = if (isSelected) SNUIButtonSize(48.dp, PaddingValues(vertical = 12.dp), ThemeAccessors.typography.caption) else SNUIButtonDefaults.size(),
            trailingIcon = trailingIcon?.let { { _ -> it() } },
            onLongClick = onLongClick,
            onClick = onClick,
        )
    }

    /** The outlined (secondary) text button with a [leadingContent] and a [trailingIcon], each drawn in the button's content colour. */
    @Composable
    fun drawOutlinedTextButton(
        text: @Composable () -> Unit,
        modifier: Modifier = Modifier,
        leadingContent: (@Composable (Color) -> Unit)? = null,
        trailingIcon: (@Composable (Color) -> Unit)? = null,
        onClick: () -> Unit,
    ) {
        SNUISecondaryButton(
            text = text,
            modifier = modifier,
            leadingIcon = leadingContent,
            trailingIcon = trailingIcon,
            onClick = onClick,
        )
    }

    @Composable
    fun drawIconButton(
        content: @Composable () -> Unit,
        modifier: Modifier = Modifier,
        onClick: () -> Unit,
    ) {
        SNUITextButton(text = content, modifier = modifier, onClick = onClick)
    }

    @Composable
    fun drawTextButton(
        buttonText: @Composable () -> Unit,
        buttonModifier: Modifier = Modifier,
        icon: (@Composable () -> Unit)? = null,
        onClick: () -> Unit,
    ) {
        SNUILinkButton(
            text = buttonText,
            modifier = buttonModifier,
            trailingIcon = icon?.let { { _ -> it() } },
            onClick = onClick,
        )
    }

    @Composable
    fun Button(
        buttonText: @Composable () -> Unit,
        modifier: Modifier = Modifier,
        leadingIcon: (@Composable () -> Unit)? = null,
        onClick: () -> Unit,
    ) {
        draw(buttonText, modifier, leadingIcon = leadingIcon, onClick = onClick)
    }
}

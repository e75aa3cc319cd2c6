/*
 * Builds a chip-style recipient field on ChipFieldContent, turning each selected contact into a
 * chip composable and routing both ways of removing a chip to the one onRemove callback. It holds
 * no selection or text state: selected, the text and its changes all come from the caller, so a
 * chip disappears only once the caller drops that contact from selected.
 */
package app.chat.composer

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.animation.EnumIconWithLabel
import app.chat.channel.AvatarSource
import app.design.ThemeAccessors
import app.design.containerHigh
import app.design.secondaryTint
import app.design.white
import app.forms3.debouncedClickable

/**
 * A recipient field of the new message screen: [label], then a chip for each of [selected] (a tap
 * on its cross, or backspace on the selected last chip, calls [onRemove]), then the search text.
 */
@Composable
fun ContactSelector(
    label: String,
    selected: List<AvatarSource>,
    textState: () -> TextFieldValue,
    onTextChange: (TextFieldValue) -> Unit,
    onRemove: (AvatarSource) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    focusRequester: FocusRequester = remember { FocusRequester() },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // Each chip lambda gets isSelected from ChipFieldContent and removes its own contact; with
    // nothing selected, the remove-last-chip action does nothing because lastOrNull gives null.
    // keyboardOptions and keyboardActions are handed on under ChipFieldContent's parameter names
    // decoration and style.
    ChipFieldContent(
        label = {
            Text(
                text = label,
                modifier = Modifier.padding(end = 8.dp, top = 12.dp, bottom = 12.dp),
                color = ThemeAccessors.colors.textSecondary,
                style = ThemeAccessors.typography.body2,
            )
        },
        chipFactory = {
            selected.map { contact ->
                @Composable { isSelected: Boolean -> ContactChip(contact, isSelected) { onRemove(contact) } }
            }
        },
        textState = textState,
        onTextChange = onTextChange,
        onRemoveLastChip = { selected.lastOrNull()?.let(onRemove) },
        modifier = modifier,
        enabled = enabled,
        focusRequester = focusRequester,
        interactionSource = interactionSource,
        decoration = keyboardOptions,
        style = keyboardActions,
    )
}

@Composable
private fun ContactChip(contact: AvatarSource, isSelected: Boolean, onRemove: () -> Unit) {
    // A selected chip has a secondaryTint fill with white text and cross, any other a
    // containerHigh fill with onSurface text and a textSecondary cross.
    Row(
        modifier = Modifier
            .padding(4.dp)
            .background(if (isSelected) secondaryTint else containerHigh, CircleShape)
            .border(1.dp, ThemeAccessors.colors.border, CircleShape)
            .padding(start = 12.dp, end = 4.dp, top = 4.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = contact.title,
            color = if (isSelected) white else ThemeAccessors.colors.onSurface,
            style = ThemeAccessors.typography.caption,
        )
        // Only the cross takes the tap that removes the contact; a tap elsewhere on the chip does
        // nothing here.
        EnumIconWithLabel(
            icon = ThemeAccessors.localSizes.exitSmall,
            modifier = Modifier.padding(start = 4.dp).debouncedClickable(true, onClick = onRemove),
            tint = if (isSelected) white else ThemeAccessors.colors.textSecondary,
            size = 16.dp,
        )
    }
}

/*
 * Draws radio-style selection controls in Compose: a bordered, clickable box that acts as one
 * option in a group, and an icon that shows whether an option is on. Both take their look from
 * RadioButtonColors, with RadioButtonDefaults supplying the defaults, so a box and its icon can
 * share one color set. The caller owns the selected and enabled state and changes it in onClick;
 * neither composable keeps any state of its own.
 */
package app.radio

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.R

/** Selectable button with radio behavior */
@Composable
fun selectable(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
    hovered: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    size: RadioButtonSize = RadioButtonDefaults.size(),
    shape: Shape = RadioButtonDefaults.shape(),
    colors: RadioButtonColors = RadioButtonDefaults.colors(),
    elevation: RadioButtonElevation = RadioButtonDefaults.elevation(),
    content: @Composable BoxScope.() -> Unit
) {
    // The caller's modifier comes first, so its size and padding apply outside the minimum size,
    // shadow, clip and border set here. Elevation and border color read the same interactionSource
    // that selectable feeds, so presses and focus change them. Since indication is null, no ripple
    // is drawn, and that is the only press feedback. isError is fixed to false, so the border
    // never uses the error color. Role.RadioButton and the selected flag tell accessibility
    // services that this box is a radio option.
    Box(
        modifier = modifier
            .widthIn(min = size.minWidth)
            .heightIn(min = size.minHeight)
            .shadow(
                elevation = elevation.elevation(
                    enabled = enabled,
                    selected = selected,
                    interactionSource = interactionSource
                ).value
            ).clip(shape)
            .background(
                color = colors.backgroundColor(
                    enabled = enabled,
                    selected = selected
                ).value,
                shape = shape
            ).border(
                width = 1.dp,
                color = colors.borderColor(
                    enabled = enabled,
                    selected = selected,
                    isError = false,
                    interactionSource = interactionSource
                ).value,
                shape = shape
            ).selectable(
                selected = selected,
                onClick = onClick,
                enabled = enabled,
                role = Role.RadioButton,
                interactionSource = interactionSource,
                indication = null
            ),
        contentAlignment = Alignment.Center
    ) { content() }
}

/** Selection icon for radio button */
@Composable
fun selectionIcon(
    enabled: Boolean,
    selected: Boolean,
    modifier: Modifier = Modifier,
    colors: RadioButtonColors = RadioButtonDefaults.colors()
) {
    // The drawable depends only on selected, and enabled changes only the tint. With a null
    // contentDescription, accessibility services skip the icon.
    Icon(
        imageVector = ImageVector.vectorResource(
            if (selected) R.drawable.selection_icon_on else R.drawable.selection_icon_off
        ),
        contentDescription = null,
        modifier = modifier,
        tint = colors.color(
            enabled = enabled,
            selected = selected
        ).value
    )
}

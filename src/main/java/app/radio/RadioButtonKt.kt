/*
 * Renders a two-choice radio control that maps a nullable Boolean onto two side-by-side buttons.
 * twoOptionRadioButtons owns the layout and builds each choice with radioButton, which hands every
 * state and style value to selectable and fills it with an icon and text row. The selection is not
 * stored here: clicks report true or false through onClick, and the caller must pass the new value
 * back as checked.
 */
package app.radio

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Arguments go to selectable by position, so their order must match its parameters; enabled,
 * checked and hovered are all Booleans, so a swap would still compile but bind the wrong flag.
 */
@Composable
private fun radioButton(
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    checked: Boolean = false,
    hovered: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    size: RadioButtonSize = RadioButtonDefaults.size(),
    shape: Shape = RadioButtonDefaults.shape(),
    colors: RadioButtonColors = RadioButtonDefaults.colors(),
    elevation: RadioButtonElevation = RadioButtonDefaults.elevation(),
    onClick: () -> Unit,
) {
    selectable(
        onClick,
        modifier,
        enabled,
        checked,
        hovered,
        interactionSource,
        size,
        shape,
        colors,
        elevation,
    ) {
        // icon+text(s)
        Row(
            modifier = Modifier.padding(size.contentPaddingValues).align(Alignment.Center),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            selectionIcon(
                enabled,
                checked,
                Modifier.size(size.iconSize),
                colors,
            )
            // The text colour comes from colors.contentColor(enabled), replacing the colour in
            // size.textStyle, so the caller's text follows the enabled state.
            ProvideTextStyle(
                value = size.textStyle.copy(color = colors.contentColor(enabled).value),
            ) {
                text()
            }
        }
    }
}

/**
 * With checked = null neither button is checked; with checked = false only the second is, since
 * only checked == false holds.
 */
@Composable
fun twoOptionRadioButtons(
    trueText: @Composable () -> Unit,
    falseText: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    checked: Boolean? = null,
    enabled: Boolean = true,
    hovered: Boolean = false,
    extra: (@Composable () -> Unit)? = null,
    onClick: (Boolean) -> Unit,
) {
    // The minimum of 342 by 72 dp is added after the caller's modifier.
    Column(
        modifier.defaultMinSize(minWidth = 342.dp, minHeight = 72.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // IntrinsicSize.Max makes both cells as tall as the taller one when their texts wrap to
        // different heights.
        Row(
            Modifier
                .selectableGroup()
                .height(IntrinsicSize.Max),
        ) {
            // Both buttons get the same interactionSource and hovered flag, so they receive
            // identical hover input rather than separate per-button state.
            radioButton(
                text = { trueText() },
                modifier = Modifier.weight(1f),
                enabled = enabled,
                checked = checked == true,
                hovered = hovered,
                interactionSource = interactionSource,
                shape = RadioButtonDefaults.shape(),
                onClick = { onClick(true) },
            )
            // The second button uses endShape, unlike the first; for example, checked = null gives
            // an offset of -1 dp, and true or false gives 0 dp.
            radioButton(
                text = { falseText() },
                // shifted 1dp to the left while neither option is checked
                modifier = Modifier
                    .weight(1f)
                    .offset(x = (if (checked != null) 0 else -1).dp, y = 0.dp),
                enabled = enabled,
                checked = checked == false,
                hovered = hovered,
                interactionSource = interactionSource,
                shape = RadioButtonDefaults.endShape(),
                onClick = { onClick(false) },
            )
        }
        // The extra content appears only while hovered and only if the caller passed it.
        if (hovered && extra != null) {
            extra()
        }
    }
}

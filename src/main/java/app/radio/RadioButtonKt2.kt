package app.radio

import androidx.compose.ui.graphics.Shape
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Radio button that provides properties which can be used for specifying the primary and secondary
 * text of the radio button, its elevation, border and size, and its colors.
 *
 * @param text Composable primary text, shown with the text style of [size] and the content color
 * of [colors].
 * @param modifier The modifier to be applied to the Radio button.
 * @param selected Whether or not the Radio button is selected.
 * @param enabled Whether or not Radio button is enabled.
 * @param readOnly Whether or not Radio is readonly.
 * @param interactionSource Hoisted [MutableInteractionSource] for observing and emitting
 * interactions of this Radio button.
 * @param size Size properties of Radio button.
 * @param border Border of Radio button.
 * @param colors The colors of the Radio button's elements.
 * @param elevation The elevation of Radio buttons at rest and at different interaction states.
 * @param icon An optional composable function which receives the current content color.
 * @param subText An optional composable secondary text, shown with the sub text style of [size]
 * and the sub text color of [colors].
 * @param onClick On click handler.
 */
@Composable
public fun RadioButtonKt(
    text: @Composable () -> Unit,

    modifier: Modifier = Modifier,
    selected: Boolean = false,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    size: RadioButtonSize = RadioButtonDefaults.size(),
    border: Shape = RadioButtonDefaults.shape(),
    colors: RadioButtonColors = RadioButtonDefaults.colors(),
    elevation: RadioButtonElevation = RadioButtonDefaults.elevation(),
    icon: (@Composable (Color) -> Unit)? = null,
    subText: (@Composable () -> Unit)? = null,
    onClick: () -> Unit
) {
    selectable(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        selected = selected,
        hovered = readOnly,
        interactionSource = interactionSource,
        size = size,
        shape = border,
        colors = colors,
        elevation = elevation
    ) {
        // The caller's modifier goes to selectable only; this row gets just its content
        // padding.
        radioButtonLayoutImpl(
            text = text,
            enabled = enabled,
            size = size,
            colors = colors,
            icon = icon,
            subText = subText
        ) {
            // Passed as the trailing content, so the selection indicator is drawn after the text
            // column, at the end of the row, sized by size.iconSize.
            selectionIcon(
                selected = selected,
                enabled = enabled,
                modifier = Modifier.size(size.iconSize),
                colors = colors
            )
        }
    }
}

/**
 * Stacks radio buttons vertically in a selectable group with configurable [verticalArrangement].
 * [subText] is shown below the [content] only while [selected] is true.
 */
@Composable
public fun RadioButtonGroup(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(8.dp),
    selected: Boolean = false,
    subText: (@Composable () -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    // selectableGroup marks the children as one selection group for accessibility services.
    Column(
        modifier = modifier.selectableGroup(),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.Start
    ) {
        content()
        // The group's subText is emitted after all buttons and only while selected is true, and
        // verticalArrangement spaces it like a button.
        if (selected && subText != null) {
            subText()
        }
    }
}

/**
 * Row holding the optional icon, the primary and secondary texts and the trailing [content].
 */
@Composable
private fun radioButtonLayoutImpl(

    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: RadioButtonSize = RadioButtonDefaults.size(),
    colors: RadioButtonColors = RadioButtonDefaults.colors(),
    icon: (@Composable (Color) -> Unit)? = null,
    subText: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit
) {

    Row(
        modifier = modifier.padding(size.contentPaddingValues),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon gets the same enabled-dependent color as the primary text. When it is null no
        // child is emitted, so the 16.dp spacing appears only between children that exist.
        icon?.invoke(colors.contentColor(enabled).value)
        // weight(1f) gives this column all width left after the icon and the indicator, which
        // pushes the indicator to the end edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The copy overrides any color in size.textStyle, so the enabled state always decides
            // the text color.
            ProvideTextStyle(
                size.textStyle.copy(
                    color = colors.contentColor(enabled).value
                )
            ) {
                text()
            }
            // Without subText the column holds only the primary text.
            if (subText != null) {
                ProvideTextStyle(
                    size.subTextStyle.copy(
                        color = colors.subTextColor(enabled).value
                    )
                ) {
                    subText()
                }
            }
        }
        content()
    }
}

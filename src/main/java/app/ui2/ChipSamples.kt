/*
 * Provides a Material chip wrapper, its color set and a preview with four sample chips. InputChip
 * takes its colors from chipColors and places the caller's content, plus an optional exit icon,
 * inside a Material Chip. The preview keeps remembered flags, so tapping the exit icon on the last
 * two samples takes them out of the composition.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.animation.EnumIconWithLabel
import app.design.IconType
import app.design.primaryTint
import app.design.secondaryTint
import app.design.surfaceLight
import app.design.white
import app.forms3.debouncedClickable

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun InputChip(
    modifier: Modifier = Modifier,
    selected: Boolean = true,
    showTrailingIcon: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
    onDismiss: () -> Unit = {},
    interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource = remember { androidx.compose.foundation.interaction.MutableInteractionSource() },
    leadingIcon: BorderStroke? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    content: @Composable RowScope.() -> Unit,
) {
    // Called with all defaults, so every InputChip gets the same palette: surfaceLight background
    // and secondaryTint label and icon, with the selected colors in the disabled slots.
    val chipColors = chipColors()
    // Tapping the chip body calls onDismiss, while onClick fires only from the exit icon. The
    // chip's enabled flag comes from selected, so selected = false blocks body taps and switches
    // to the disabled colors. The leadingIcon argument becomes the border stroke, and trailingIcon
    // fills the chip's leading slot.
    Chip(
        onClick = onDismiss,
        content = {
            content()
            if (showTrailingIcon) {
                // Drawn after the content in the chip's row with an 8dp gap, at 14dp in
                // primaryTint. The enabled parameter gates only this icon's click, independently
                // of the chip's own enabled state.
                EnumIconWithLabel(
                    icon = IconType.Exit,
                    modifier = Modifier.padding(start = 8.dp).debouncedClickable(
                        enabled = enabled,
                        onClick = onClick,
                    ),
                    tint = primaryTint,
                    size = 14.dp,
                )
            }
        },
        modifier = modifier,
        enabled = selected,
        border = leadingIcon,
        leadingIcon = trailingIcon,
        interactionSource = interactionSource,
        colors = chipColors,
    )
}

/**
 * Maps these arguments onto Material ChipColors, sending the selected* values to the disabled*
 * slots. A chip built with enabled = false, as InputChip does for selected = false, is therefore
 * drawn with selectedContainerColor, selectedLabelColor and selectedIconColor.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun chipColors(
    containerColor: Color = surfaceLight,
    labelColor: Color = secondaryTint,
    leadingIconColor: Color = secondaryTint,
    selectedContainerColor: Color = surfaceLight,
    selectedLabelColor: Color = primaryTint,
    selectedIconColor: Color = primaryTint,
): androidx.compose.material.ChipColors = ChipDefaults.chipColors(
    backgroundColor = containerColor,
    contentColor = labelColor,
    leadingIconContentColor = leadingIconColor,
    disabledBackgroundColor = selectedContainerColor,
    disabledContentColor = selectedLabelColor,
    disabledLeadingIconContentColor = selectedIconColor,
)

@Preview(showBackground = true)
@Composable
fun ChipsPreview() {
    // The white background behind the column lets the surfaceLight chip backgrounds stand out in
    // the preview.
    Column(
        modifier = Modifier.background(white),
    ) {
        // 1) Простая ручка чипа (без иконок)
        InputChip(
            content = { Text(text = "Я забыл свои полки") },
        )

        // 2) Чип с иконкой
        InputChip(
            trailingIcon = {
                    PictureIcon(
                        secondaryTint,
                        24.dp
                    )
            },
            content = { Text(text = "Я забыл свои полки") },
        )

        // 3) Интерактивность: нажатие на иконку закрытия убирает чип
        val (showIconChip, setShowIconChip) = remember { mutableStateOf(true) }
        // When the exit icon sets the flag to false, this chip leaves the composition. The
        // remembered flag survives recomposition but starts at true again when the preview is
        // recreated.
        if (showIconChip) {
            InputChip(
                onClick = { setShowIconChip(false) },
                trailingIcon = {
                    PictureIcon(
                        secondaryTint,
                        24.dp
                    )
                },
                showTrailingIcon = true,
                content = { Text("Я забыл свои полки") },
            )
        }

        // A separate flag from the one above, so each closable chip is removed on its own; this
        // one has no leading icon.
        val (showChip, setShowChip) = remember { mutableStateOf(true) }
        if (showChip) {
            InputChip(
                onClick = { setShowChip(false) },
                showTrailingIcon = true,
                content = { Text("Я забыл свои книги") },
            )
        }

    }
}

/** The picture icon in [tint] at [size], as the chip samples show it. */
@Composable
private fun PictureIcon(tint: Color, size: androidx.compose.ui.unit.Dp) {
    EnumIconWithLabel(icon = IconType.Picture, tint = tint, size = size)
}

/*
 * Provides two select controls: a text-field dropdown that keeps its own open flag and chosen
 * index, and a bordered select box that opens a modal bottom sheet. exposedSelectField shows
 * items[selectedIndex] in a PlaceholderTextField, opens a DropdownMenu on click and reports each
 * picked string through onValueChange. selectMenu draws its box through selectFieldBox and
 * composes ModalSheet only while the caller's isOpen is true, so the caller owns that flag.
 * selectFieldBox takes its border colour from hover and error state via pickContentColor and
 * animates both border and background changes.
 */
package app.ui2

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.animation.EnumIconWithLabel
import app.animation.ModalSheet
import app.animation.ModalSheetStyle
import app.R.drawable as DrawableIds
import app.design.IconType
import app.design.ThemeAccessors
import app.design.typography

/**
 * Items must be non-empty and initialIndex must be in range, because the shown text is read as
 * items[selectedIndex] on every composition; an empty list makes that read throw.
 */
@Composable
fun exposedSelectField(
    items: List<String>,
    label: String,
    onValueChange: (String) -> Unit,
    initialIndex: Int = 0,
    isError: Boolean = false,
    helperText: String = ""
) {
    // Both states use remember without keys, so initialIndex is read only when the field first
    // enters composition; a later initialIndex or a new items list does not reset the stored
    // index.
    var expanded by remember { mutableStateOf(false) }
    var selectedIndex by remember { mutableStateOf(initialIndex) }

    Column (
        verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Clicking the field only sets expanded; onValueChange is also forwarded here, so text
            // the field reports itself reaches the caller unchanged.
            PlaceholderTextField(
                label,
                label,
                Modifier.fillMaxWidth(),
                text = items[selectedIndex],
                isError = isError,
                errorText = helperText,
                onClick = { expanded = true },
                trailingIconRes = DrawableIds.dropdownIcon,
                onValueChange = { onValueChange(it) },
            )

            // The menu shows while expanded is true; a dismiss request, such as a tap outside,
            // closes it and leaves selectedIndex as it was.
            DropdownMenu(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 0.dp),
                expanded = expanded, onDismissRequest = { expanded = false },
            ) {
                // Picking an item changes the local index, reports the item and closes the menu. The shown
                // value follows from items[selectedIndex].
                items.forEachIndexed { idx, text ->
                    DropdownMenuItem(
                        onClick = {
                            selectedIndex = idx
                            onValueChange(text)
                            expanded = false
                        },
                    ) {
                        Text(text, style = typography.body1)
                    }
                }
            }
        }
}

/**
 * Hover is checked before error, so a hovered field in error gets primary; error only applies when
 * not hovered, and gray04 is used otherwise.
 */
@Composable
private fun pickContentColor(isHovered: Boolean = false, isError: Boolean = false): androidx.compose.ui.graphics.Color =
    when {
        isHovered -> ThemeAccessors.localColorScheme.primary
        isError   -> ThemeAccessors.localColorScheme.error
        else      -> ThemeAccessors.localColorScheme.gray04
    }

@Composable
private fun selectFieldBox(
    value: (@Composable () -> Unit)?,
    modifier: Modifier = Modifier,
    isOpen: Boolean = false,
    enabled: Boolean = true,
    isError: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    leadingIcon: (@Composable () -> Unit)? = {},
    placeholder: @Composable () -> Unit = {}, // used when value = null
    trailingIcon: (@Composable () -> Unit)? = {},
    supportingText: (@Composable () -> Unit)? = null,
    onClick: () -> Unit,
) {
    // The same interactionSource is passed to hoverable below, which is what feeds hover events
    // into this state.
    val isHovered by interactionSource.collectIsHoveredAsState()

    val contentColor = pickContentColor(isHovered, isError)

    // Animating the colour makes the border fade between gray04, error and primary instead of
    // switching in one frame.
    val borderColor by animateColorAsState(contentColor, label = "Border Color")

    // A disabled box uses gray01 as its background, also animated.
    val backgroundColor by animateColorAsState(
        if (enabled) ThemeAccessors.localColorScheme.background else ThemeAccessors.localColorScheme.gray01,
        label = "Background Color")

    // The supporting text (a field's error message) shows under the field while isError.
    TextFieldDecorator(
        modifier = modifier,
        enabled = enabled,
        error = supportingText,
        isError = isError
    ) {
        // clickable(enabled) drops clicks while enabled is false, so onClick never runs for a
        // disabled box.
        Row(
            modifier = Modifier.fillMaxWidth()
                .background(backgroundColor)
                .border(width = 1.dp, borderColor, ThemeAccessors.shapes.small)
                .hoverable(interactionSource)
                .clickable(enabled) {
                    onClick() }
            ,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            leadingIcon?.invoke()
            // weight(1f) gives the value area all width left after the icons, which keeps the
            // trailing icon and chevron at the end of the row.
            Box(
                modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 8.dp, bottom = 12.dp)
                    .weight(1f),
                contentAlignment = Alignment.CenterStart
            ) {
                // Only a null value selects the placeholder; a non-null lambda that draws nothing
                // still takes the value branch and shows no placeholder.
                if (value == null) {
                    // Placeholder in the secondary text color
                    ProvideTextStyle(
                        ThemeAccessors.localExtras.body1.copy(
                            color = ThemeAccessors.localColorScheme.subText
                        )
                    ) {
                        placeholder()
                    }
                }else {
                    // Value content; dimmed while disabled
                    val valueColor = if (enabled) ThemeAccessors.localColorScheme.text else ThemeAccessors.localColorScheme.subText
                    ProvideTextStyle(
                        ThemeAccessors.localExtras.body1.copy(
                            color = valueColor
                        )
                    ) {
                        value()
                    }
                }
            }

                // A non-null trailingIcon is drawn in addition to the chevron that follows, which
                // is drawn in every case; passing null removes only the custom icon.
                trailingIcon?.invoke()
                // Trailing chevron reflecting the open state
                EnumIconWithLabel(
                    icon = if (isOpen) IconType.ChevronUpSmall else IconType.ChevronDownSmall,
                    modifier = Modifier.padding(start = 0.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
                )
        }

    }
}

/**
 * selectMenu never changes isOpen itself: the caller should set it true in onClick and false in
 * onDismiss, or the sheet stays open or never appears.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun selectMenu(
    value: (@Composable () -> Unit)?,
    modifier: Modifier = Modifier,
    isOpen: Boolean = false,
    enabled: Boolean = true,
    isError: Boolean = false,
    sheetState: SheetState = rememberModalBottomSheetState(),
    sheetStyle: ModalSheetStyle = ModalSheetStyle.Default,
    leadingIcon: (@Composable () -> Unit)? = {},
    placeholder: @Composable () -> Unit = {}, // used when value = null
    trailingIcon: (@Composable () -> Unit)? = {},
    sheetContent: @Composable () -> Unit = {},
    supportingText: (@Composable () -> Unit)? = null,
    onDismiss: () -> Unit,
    onClick: () -> Unit,
) {
    // isOpen is passed here, so the chevron follows the open state.
    selectFieldBox(
        value,
        modifier,
        isOpen = isOpen,
        enabled = enabled,
        isError = isError,
        leadingIcon = leadingIcon,
        placeholder = placeholder,
        trailingIcon = trailingIcon,
        supportingText = supportingText,
        onClick = onClick
    )
    // ModalSheet is composed only while isOpen is true, so closing removes it from composition;
    // sheetState is remembered by the caller or by the default, not inside this branch.
    if (isOpen) {
        ModalSheet(sheetStyle = sheetStyle,
            sheetState = sheetState,
            onDismiss = onDismiss,
            sheetContent = {
                sheetContent()
            })
    }
}

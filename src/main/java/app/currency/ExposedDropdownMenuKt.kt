/*
 * Provides the public dropdown fields and the arrow icon they share. One field is an
 * exposed-dropdown text field with a popup menu. A FormFieldState variant of it adds the state's
 * error as supporting text. The third is a read-only field that opens a modal bottom sheet instead
 * of a menu. In both field kinds a LaunchedEffect copies the field's focus into an expanded flag,
 * and the trailing arrow or the menu box can also toggle that flag between focus changes. The
 * FormFieldState overload only unpacks its state and forwards to the TextFieldState overload. That
 * overload builds the container and hands the field and the menu to ExposedDropdownMenuBoxContent.
 */
package app.currency

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.components.AppModalBottomSheet
import app.components.ErrorTextContainer
import app.animation.ResourceIconBox
import app.design.ThemeAccessors

/**
 * Shows the up arrow while expanded and the down arrow otherwise, drawn at 24 dp with the given
 * tint. The modifier brings any click or menu-anchor behaviour from the caller.
 */
@Composable
internal fun TrailingDropdownIcon(
  expanded: Boolean,
  tint: Color,
  modifier: Modifier = Modifier,
) {
  val icon = if (expanded) ThemeAccessors.localSizes.arrowUp() else ThemeAccessors.localSizes.arrowDown()
  icon.ResourceIconBox(modifier = modifier, tint = tint, size = 24.dp)
}

/**
 * Passes the FormFieldState's text state and isError on to the TextFieldState overload.
 * supportingText is always supplied, so when there is no error DropdownLabelContent renders empty
 * text inside ErrorTextContainer.
 */
@Composable
fun DropdownTextField(
  state: FormFieldState,
  label: (@Composable () -> Unit)?,
  placeholder: (@Composable () -> Unit)?,
  menuContent: (@Composable ColumnScope.() -> Unit)?,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  readOnly: Boolean = false,
  inputTransformation: InputTransformation? = null,
  keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
  onKeyboardAction: KeyboardActionHandler? = null,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  outputTransformation: OutputTransformation? = null,
  colors: FieldColors = FieldDefaults.colors(),
  textStyles: TextFieldTextStyles = FieldDefaults.textStyles(),
  shape: Shape = FieldDefaults.shape(),
  leadingIcon: (@Composable (Color) -> Unit)? = null,
  showDropdownIcon: Boolean = true,
  trailingIcon: (@Composable (Color) -> Unit)? = null,
  footer: (@Composable () -> Unit)? = null,
) {
  DropdownTextField(
    state = state.textFieldState,
    label = label,
    placeholder = placeholder,
    menuContent = menuContent,
    modifier = modifier,
    enabled = enabled,
    readOnly = readOnly,
    inputTransformation = inputTransformation,
    keyboardOptions = keyboardOptions,
    onKeyboardAction = onKeyboardAction,
    interactionSource = interactionSource,
    outputTransformation = outputTransformation,
    isError = state.isError,
    colors = colors,
    textStyles = textStyles,
    shape = shape,
    leadingIcon = leadingIcon,
    showDropdownIcon = showDropdownIcon,
    trailingIcon = trailingIcon,
    supportingText = {
      ErrorTextContainer {
        DropdownLabelContent(state).Content()
      }
    },
    footer = footer,
  )
}

/**
 * A read-only field whose focus or trailing arrow opens a modal bottom sheet holding the caller's
 * sheetContent instead of a popup menu.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalDropdownMenu(
  state: TextFieldState,
  label: (@Composable () -> Unit)?,
  placeholder: (@Composable () -> Unit)?,
  sheetContent: @Composable () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  sheetState: SheetState = rememberModalBottomSheetState(),
  windowInsets: WindowInsets = WindowInsets.navigationBars,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  isError: Boolean = false,
  colors: FieldColors = FieldDefaults.colors(),
  textStyles: TextFieldTextStyles = FieldDefaults.textStyles(),
  shape: Shape = FieldDefaults.shape(),
  leadingIcon: (@Composable (Color) -> Unit)? = null,
  supportingText: (@Composable () -> Unit)? = null,
  footer: (@Composable () -> Unit)? = null,
  onDismiss: () -> Unit,
) {
  val isFocused by interactionSource.collectIsFocusedAsState()
  // The flag is remembered locally, so it starts false again whenever this composable re-enters
  // composition.
  var expanded by remember { mutableStateOf(false) }
  // The sheet follows the focus of the text field.
  LaunchedEffect(isFocused) {
    // Losing focus sets the flag false and closes the sheet. The effect reruns only when focus
    // changes.
    expanded = isFocused
  }
  // The trailing arrow shares the field's interactionSource and draws no ripple. Tapping it flips
  // expanded whatever the focus is, and it does nothing while the field is disabled.
  FormTextField(
    state,
    label,
    placeholder,
    modifier,
    enabled,
    true,
    interactionSource = interactionSource,
    isError = isError,
    colors = colors,
    textStyles = textStyles,
    shape = shape,
    leadingIcon = leadingIcon,
    trailingIcon = { tint ->
      val iconModifier = Modifier.clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClick = { expanded = !expanded },
      )
      TrailingDropdownIcon(expanded = expanded, tint = tint, modifier = iconModifier)
    },
    supportingText = supportingText,
    footer = footer,
  )
  // The sheet is composed only while expanded. Dismissing it first calls onDismiss and then clears
  // the flag. Because the focus effect runs only on focus changes, a field that is still focused
  // opens again only through the arrow.
  if (expanded) {
    AppModalBottomSheet(
      windowInsets = windowInsets,
      sheetState = sheetState,
      onDismissRequest = {
        onDismiss()
        expanded = false
      },
    ) {
      sheetContent()
    }
  }
}

/**
 * The core dropdown field. It remembers the measured field size and the expanded flag and copies
 * focus into that flag. It places the field and the menu inside ExposedDropdownMenuBox, within
 * FieldContainer, which takes the label, supporting text and footer.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DropdownTextField(
  state: TextFieldState,
  label: (@Composable () -> Unit)?,
  placeholder: (@Composable () -> Unit)?,
  menuContent: (@Composable ColumnScope.() -> Unit)?,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  readOnly: Boolean = false,
  inputTransformation: InputTransformation? = null,
  keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
  onKeyboardAction: KeyboardActionHandler? = null,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  outputTransformation: OutputTransformation? = null,
  isError: Boolean = false,
  colors: FieldColors = FieldDefaults.colors(),
  textStyles: TextFieldTextStyles = FieldDefaults.textStyles(),
  shape: Shape = FieldDefaults.shape(),
  leadingIcon: (@Composable (Color) -> Unit)? = null,
  showDropdownIcon: Boolean = true,
  trailingIcon: (@Composable (Color) -> Unit)? = null,
  supportingText: (@Composable () -> Unit)? = null,
  footer: (@Composable () -> Unit)? = null,
) {
  // Starts as Size.Zero. ExposedDropdownMenuBoxContent overwrites it on each layout and sizes the
  // menu from its width.
  val textFieldSize = remember { mutableStateOf(Size.Zero) }
  val isFocused by interactionSource.collectIsFocusedAsState()
  // Kept as a MutableState object rather than a delegated var, so the content, decorator and
  // trailing icon classes can share it and read and write it.
  val expanded = remember { mutableStateOf(false) }
  // The menu follows the focus of the text field.
  LaunchedEffect(isFocused) {
    // Gaining focus opens the menu and losing focus closes it. Between focus changes,
    // onExpandedChange and menu dismissal can change the flag.
    expanded.value = isFocused
  }
  // The container's height is set to the maximum intrinsic height of its content.
  FieldContainer(
    label,
    modifier.height(IntrinsicSize.Max),
    enabled,
    isError,
    colors = colors,
    textStyles = textStyles,
    footer = footer,
    supportingText = supportingText,
  ) {
    // Whatever the box asks for, such as a toggle from tapping the anchor, is written straight
    // into the shared flag.
    ExposedDropdownMenuBox(
      expanded = expanded.value,
      onExpandedChange = { expanded.value = it },
    ) {
      ExposedDropdownMenuBoxContent(
        readOnly = readOnly,
        colors = colors,
        textStyles = textStyles,
        state = state,
        enabled = enabled,
        inputTransformation = inputTransformation,
        keyboardOptions = keyboardOptions,
        onKeyboardAction = onKeyboardAction,
        interactionSource = interactionSource,
        outputTransformation = outputTransformation,
        menuContent = menuContent,
        textFieldSize = textFieldSize,
        isError = isError,
        shape = shape,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        showDropdownIcon = showDropdownIcon,
        trailingIcon = trailingIcon,
        expanded = expanded,
      ).Content(this)
    }
  }
}

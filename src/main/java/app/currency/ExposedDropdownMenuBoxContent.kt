/*
 * Lays out the dropdown's single-line text field and, when menu content is given, the popup menu
 * under it, inside an ExposedDropdownMenuBoxScope. The field is the menu anchor and writes its
 * measured size into the shared textFieldSize state. DropdownMenuContent decorates the field, and
 * the menu reads that size back so both have the same width. The shared expanded flag holds the
 * open state: the menu shows while it is true, and dismissing the menu sets it false.
 */
package app.currency

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.MenuAnchorType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.window.PopupProperties
import app.design.ThemeAccessors

@OptIn(ExperimentalMaterial3Api::class)
internal class ExposedDropdownMenuBoxContent(
  private val readOnly: Boolean,
  private val colors: FieldColors,
  private val textStyles: TextFieldTextStyles,
  private val state: TextFieldState,
  private val enabled: Boolean,
  private val inputTransformation: InputTransformation?,
  private val keyboardOptions: KeyboardOptions,
  private val onKeyboardAction: KeyboardActionHandler?,
  private val interactionSource: MutableInteractionSource,
  private val outputTransformation: OutputTransformation?,
  private val menuContent: (@Composable ColumnScope.() -> Unit)?,
  private val textFieldSize: MutableState<Size>,
  private val isError: Boolean,
  private val shape: Shape,
  private val placeholder: (@Composable () -> Unit)?,
  private val leadingIcon: (@Composable (Color) -> Unit)?,
  private val showDropdownIcon: Boolean,
  private val trailingIcon: (@Composable (Color) -> Unit)?,
  private val expanded: MutableState<Boolean>,
) {
  @Composable
  fun Content(scope: ExposedDropdownMenuBoxScope) {
    // The anchor type follows readOnly, so the box knows whether the field itself takes typed
    // input or acts only as a trigger for the menu.
    val anchorModifier = with(scope) {
      Modifier.fillMaxWidth().menuAnchor(
        if (readOnly) MenuAnchorType.PrimaryNotEditable else MenuAnchorType.PrimaryEditable,
      )
    }
    // The measured field size gives the width of the menu.
    val modifier = anchorModifier.onGloballyPositioned { coordinates ->
      textFieldSize.value = coordinates.size.toSize()
    }
    // The field and its decorator share state, enabled and interactionSource, so edits, focus and
    // press states reach both the input and its decoration.
    BasicTextField(
      state = state,
      modifier = modifier,
      enabled = enabled,
      readOnly = readOnly,
      inputTransformation = inputTransformation,
      textStyle = textStyles.input,
      keyboardOptions = keyboardOptions,
      onKeyboardAction = onKeyboardAction,
      lineLimits = TextFieldLineLimits.SingleLine,
      interactionSource = interactionSource,
      cursorBrush = SolidColor(colors.cursorColor()),
      outputTransformation = outputTransformation,
      decorator = DropdownMenuContent(
        state = state,
        enabled = enabled,
        isError = isError,
        interactionSource = interactionSource,
        shape = shape,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        showDropdownIcon = showDropdownIcon,
        trailingIcon = trailingIcon,
        colors = colors,
        textStyles = textStyles,
        scope = scope,
        expanded = expanded,
      ),
    )
    // With no menu content no DropdownMenu is composed, and the field acts as a plain text field
    // while the expanded flag still toggles.
    val menu = menuContent
    if (menu != null) {
      // focusable = false keeps focus in the text field while the menu is open. Typing goes on
      // working, and because the caller copies focus into expanded, the popup cannot close itself
      // by taking focus. The width is in pixels until it is turned into dp with the current
      // density: 1080 px at density 3 gives 360 dp. Before the first layout the size is Size.Zero,
      // so the menu is zero wide until onGloballyPositioned reports.
      DropdownMenu(
        expanded = expanded.value,
        containerColor = ThemeAccessors.colors.surface,
        properties = PopupProperties(focusable = false),
        modifier = Modifier.width(with(LocalDensity.current) { textFieldSize.value.width.toDp() }),
        onDismissRequest = { expanded.value = false },
      ) {
        // Inside the menu's ColumnScope, the stored content runs with that scope as its receiver.
        DropdownMenuScopeContent(menu).Content(this)
      }
    }
  }
}

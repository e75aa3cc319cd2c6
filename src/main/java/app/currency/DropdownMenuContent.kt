/*
 * Decorates the dropdown's inner text field by passing it, with the current text and the field
 * settings, to FieldDecorationBox. When showDropdownIcon is set, the trailing slot gets an arrow
 * that is a menu anchor in the ExposedDropdownMenuBoxScope and that points the way the shared
 * expanded flag says. Otherwise the caller's trailing icon is passed on unchanged, which may be
 * null.
 */
package app.currency

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

@OptIn(ExperimentalMaterial3Api::class)
internal class DropdownMenuContent(
  private val state: TextFieldState,
  private val enabled: Boolean,
  private val isError: Boolean,
  private val interactionSource: MutableInteractionSource,
  private val shape: Shape,
  private val placeholder: (@Composable () -> Unit)?,
  private val leadingIcon: (@Composable (Color) -> Unit)?,
  private val showDropdownIcon: Boolean,
  private val trailingIcon: (@Composable (Color) -> Unit)?,
  private val colors: FieldColors,
  private val textStyles: TextFieldTextStyles,
  private val scope: ExposedDropdownMenuBoxScope,
  private val expanded: MutableState<Boolean>,
) : TextFieldDecorator {
  @Composable
  override fun Decoration(innerTextField: @Composable () -> Unit) {
    // The text is read from the snapshot-backed state during composition, so the decoration
    // recomposes with every edit.
    val text = state.text.toString()
    // The dropdown arrow replaces the given trailing icon when shown.
    val trailing: (@Composable (Color) -> Unit)? = if (showDropdownIcon) {
      { tint: Color -> TrailingIconContent(scope, expanded).Content(tint) }
    } else {
      trailingIcon
    }
    // The first five arguments are positional and must stay in FieldDecorationBox's parameter
    // order.
    FieldDecorationBox(
      text,
      innerTextField,
      enabled,
      isError,
      interactionSource,
      shape = shape,
      placeholder = placeholder,
      leadingIcon = leadingIcon,
      trailingIcon = trailing,
      colors = colors,
      textStyles = textStyles,
    )
  }
}

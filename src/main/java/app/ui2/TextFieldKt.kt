/*
 * Draws a rounded, bordered text input in a single row, with optional leading and trailing slots,
 * in two variants: one takes a TextFieldValue and one a plain String. Both follow the same path.
 * Focus is collected from the interaction source, and a border color is picked from the focus,
 * highlight and error flags. A BasicTextField is then laid between the slots inside Material's
 * outlined decoration box, which supplies the placeholder and colors. Neither variant stores text:
 * the caller passes the current value and must hand each onValueChange result back, or edits never
 * appear.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.design.primaryTint
import app.design.secondaryTint

/**
 * Takes a TextFieldValue, so the caller also owns cursor position and selection. The same
 * interaction source goes to both BasicTextField and the decoration box, so both react to one
 * focus state.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun TextFieldState(
  textState: TextFieldValue,
  modifier: Modifier = Modifier,
  shape: Shape = CircleShape,
  style: OutlinedTextFieldStyle = OutlinedTextFieldStyle.create(),
  placeholder: String = "",
  contentPadding: PaddingValues = PaddingValues(0.dp),
  keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
  keyboardActions: KeyboardActions = KeyboardActions.Default,
  visualTransformation: VisualTransformation = VisualTransformation.None,
  leadingIcon: @Composable (() -> Unit)? = null,
  trailingIcon: @Composable (() -> Unit)? = null,
  verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
  maxLines: Int = 1,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  highlighted: Boolean = false,
  enabled: Boolean = true,
  isError: Boolean = false,
  onValueChange: (TextFieldValue) -> Unit = {},
) {
  // Collected as state, so gaining or losing focus recomposes the field and switches the border
  // color below.
  val isFocused by interactionSource.collectIsFocusedAsState()
  // The decoration box's border colors are all transparent so that only the Row's border is drawn.
  // Background and cursor colors come from style, and the placeholder tint comes from the design
  // constants.
  val textFieldColors = TextFieldDefaults.outlinedTextFieldColors(
    textColor = secondaryTint,
    backgroundColor = style.backgroundColor,
    cursorColor = style.cursorColor,
    errorCursorColor = style.errorCursorColor,
    focusedBorderColor = Color.Transparent,
    unfocusedBorderColor = Color.Transparent,
    errorBorderColor = Color.Transparent,
    placeholderColor = primaryTint,
  )
  // The icons and the field share this Row. Clipping to the same shape keeps the background inside
  // the drawn border.
  Row(
    modifier = modifier
      // The border is drawn here; the decoration box's own borders are transparent.
      .border(
        1.dp,
        if (!isFocused && !highlighted) {
          // Reached only when the field is neither focused nor highlighted. For example, unfocused
          // with isError true gives errorBoarderColor, and with isError false gives
          // unfocusedBoarderColor.
          if (isError) style.errorBoarderColor else style.unfocusedBoarderColor
        } else {
          // Focus or highlight wins over error, so a field with an error that has focus still
          // shows focusedBoarderColor.
          style.focusedBoarderColor
        },
        shape,
      )
      .clip(shape)
      .background(style.backgroundColor),
    verticalAlignment = verticalAlignment,
  ) {
    // Placed before the field at its own width. The field's weight(1f) then takes whatever width
    // is left.
    leadingIcon?.invoke()
    // The callback is wrapped in a lambda remembered per onValueChange instance, so the field
    // keeps one callback object across recompositions until the caller passes a new one. maxLines
    // 1 makes the field single-line; maxLines 3 lets it wrap up to three lines.
    BasicTextField(
      value = textState,
      onValueChange = remember(onValueChange) { { it: TextFieldValue -> onValueChange(it) } },
      modifier = Modifier.background(style.backgroundColor).padding(contentPadding).weight(1f),
      enabled = enabled,
      textStyle = style.textStyle.copy(color = style.textColor),
      keyboardOptions = keyboardOptions,
      keyboardActions = keyboardActions,
      singleLine = maxLines == 1,
      maxLines = maxLines,
      visualTransformation = visualTransformation,
      interactionSource = interactionSource,
      decorationBox = { innerTextField ->
        TextFieldDefaults.OutlinedTextFieldDecorationBox(
          value = textState.text,
          innerTextField = innerTextField,
          enabled = true,
          singleLine = maxLines == 1,
          visualTransformation = VisualTransformation.None,
          interactionSource = interactionSource,
          isError = isError,
          placeholder = {
            Text(text = placeholder, color = style.placeholderColor, style = style.placeholderStyle)
          },
          colors = textFieldColors,
          contentPadding = PaddingValues(0.dp),
        )
      },
    )
    // Placed after the weighted field, so it stays pinned to the end of the row.
    trailingIcon?.invoke()
  }
}

/**
 * Same layout and coloring as TextFieldState, but edits arrive as plain strings, so cursor and
 * selection stay inside BasicTextField rather than with the caller.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun TextField(
  text: String,
  modifier: Modifier = Modifier,
  shape: Shape = CircleShape,
  style: OutlinedTextFieldStyle = OutlinedTextFieldStyle.create(),
  placeholder: String = "",
  contentPadding: PaddingValues = PaddingValues(0.dp),
  keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
  keyboardActions: KeyboardActions = KeyboardActions.Default,
  visualTransformation: VisualTransformation = VisualTransformation.None,
  leadingIcon: @Composable (() -> Unit)? = null,
  trailingIcon: @Composable (() -> Unit)? = null,
  verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
  maxLines: Int = 1,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  highlighted: Boolean = false,
  enabled: Boolean = true,
  isError: Boolean = false,
  onValueChange: (String) -> Unit = {},
) {
  // Drives the border color choice below, exactly as in the TextFieldValue variant.
  val isFocused by interactionSource.collectIsFocusedAsState()
  // Transparent border colors leave the Row's border as the only visible outline.
  val textFieldColors = TextFieldDefaults.outlinedTextFieldColors(
    textColor = secondaryTint,
    backgroundColor = style.backgroundColor,
    cursorColor = style.cursorColor,
    errorCursorColor = style.errorCursorColor,
    focusedBorderColor = Color.Transparent,
    unfocusedBorderColor = Color.Transparent,
    errorBorderColor = Color.Transparent,
    placeholderColor = primaryTint,
  )
  // The border, clip and background are applied to the caller's modifier, so the caller's size and
  // padding wrap the whole row, icons included.
  Row(
    modifier = modifier
      // The border is drawn here; the decoration box's own borders are transparent.
      .border(
        1.dp,
        if (!isFocused && !highlighted) {
          // Example: unfocused, not highlighted, with isError false gives unfocusedBoarderColor.
          if (isError) style.errorBoarderColor else style.unfocusedBoarderColor
        } else {
          // Used whenever the field is focused or highlighted, whatever isError says.
          style.focusedBoarderColor
        },
        shape,
      )
      .clip(shape)
      .background(style.backgroundColor),
    verticalAlignment = verticalAlignment,
  ) {
    // Takes its intrinsic width; the field fills the rest.
    leadingIcon?.invoke()
    // The field shows exactly text, so typed characters appear only after the caller passes the
    // new string back through onValueChange.
    BasicTextField(
      value = text,
      onValueChange = remember(onValueChange) { { it: String -> onValueChange(it) } },
      modifier = Modifier.background(style.backgroundColor).padding(contentPadding).weight(1f),
      enabled = enabled,
      textStyle = style.textStyle.copy(color = style.textColor),
      keyboardOptions = keyboardOptions,
      keyboardActions = keyboardActions,
      singleLine = maxLines == 1,
      maxLines = maxLines,
      visualTransformation = visualTransformation,
      interactionSource = interactionSource,
      decorationBox = { innerTextField ->
        TextFieldDefaults.OutlinedTextFieldDecorationBox(
          value = text,
          innerTextField = innerTextField,
          enabled = true,
          singleLine = maxLines == 1,
          visualTransformation = VisualTransformation.None,
          interactionSource = interactionSource,
          isError = isError,
          placeholder = {
            Text(text = placeholder, color = style.placeholderColor, style = style.placeholderStyle)
          },
          colors = textFieldColors,
          contentPadding = PaddingValues(0.dp),
        )
      },
    )
    // Sits after the field at the row's end.
    trailingIcon?.invoke()
  }
}

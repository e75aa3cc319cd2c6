/*
 * Lays out a label, the caller's chips and a text field in a wrapping row, and hands Backspace
 * handling to BackspaceKeyHandler. A remembered boolean marks the last chip as selected; the
 * handler reads it and flips it through toggle, and losing focus clears it. Each chip composable
 * receives whether it is that selected last chip. The caller owns the text and the chip list and
 * supplies both through lambdas.
 */
package app.chat.composer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.design.AppTheme

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChipFieldContent(
  label: @Composable () -> Unit,
  chipFactory: () -> List<@Composable (Boolean) -> Unit>,
  textState: () -> TextFieldValue,
  onTextChange: (TextFieldValue) -> Unit,
  onRemoveLastChip: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  textModifier: Modifier = Modifier,
  focusRequester: FocusRequester = remember { FocusRequester() },
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  decoration: KeyboardOptions = KeyboardOptions.Default,
  style: KeyboardActions = KeyboardActions.Default
) {
  // interactionSource is also given to the text field, so this tracks the text field's focus.
  val isFocused by interactionSource.collectIsFocusedAsState()
  val keyboardController = LocalSoftwareKeyboardController.current
  // toggle is the state setter and is passed to the handler as its onCollapse.
  val (lastChipSelected, toggle) = remember { mutableStateOf(false) }
  // Losing focus drops the selection of the last chip
  LaunchedEffect(isFocused) {
    if (!isFocused) {
      toggle(false)
    }
  }
  // Negative spacing makes wrapped lines overlap vertically by 8dp.
  val rowSpacing = Arrangement.spacedBy(-(8.dp), Alignment.CenterVertically)
  val outerModifier = modifier.fillMaxWidth()
  // Tapping anywhere on the row moves the cursor to the end and opens the keyboard
  val rowModifier = outerModifier.clickable(enabled = enabled) {
    // TextFieldValue clamps the selection to the text length, so Int.MAX_VALUE puts the cursor at
    // the end; for "abc" it lands at 3.
    onTextChange(textState().copy(selection = TextRange(Int.MAX_VALUE)))
    focusRequester.requestFocus()
    // With no controller available, the ?. skips showing the keyboard.
    keyboardController?.show()
  }
  FlowRow(modifier = rowModifier, verticalArrangement = rowSpacing) {
    Box(Modifier.align(Alignment.CenterVertically)) {
      label()
    }
    // chipFactory() is called again for each chip to find lastIndex; with 3 chips, only index 2
    // gets true, and only while lastChipSelected is set.
    chipFactory().forEachIndexed { index, chip ->
      chip(index == chipFactory().lastIndex && lastChipSelected)
    }
    // A zero minimum width and a zero maximum height let the field shrink away entirely when
    // collapsed.
    val zero = 0.dp
    // lastChipSelected is a key because the handler copies the boolean when it is built; without
    // it, Backspace would keep acting on a stale flag.
    val keyHandler = remember(textState, chipFactory, lastChipSelected, onRemoveLastChip, toggle) {
      BackspaceKeyHandler(textState, chipFactory, lastChipSelected, onRemoveLastChip, toggle)
    }
    // decoration and style are passed on as keyboardOptions and keyboardActions respectively.
    BasicTextField(
      value = textState(),
      onValueChange = onTextChange,
      // The text field collapses while it is unfocused and empty
      modifier = textModifier
        .defaultMinSize(minWidth = zero)
        .heightIn(max = if (isFocused || textState().text.isNotBlank()) 48.dp else zero)
        .focusRequester(focusRequester)
        .onKeyEvent(keyHandler),
      textStyle = AppTheme.typography.body1,
      keyboardOptions = decoration,
      keyboardActions = style,
      interactionSource = interactionSource
    )
  }
}

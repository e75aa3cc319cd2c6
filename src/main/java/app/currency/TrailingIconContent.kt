/*
 * Draws the dropdown arrow in the trailing slot and registers it as a SecondaryEditable menu
 * anchor in the ExposedDropdownMenuBoxScope, so the arrow can toggle the menu while the field
 * stays editable. The arrow's direction follows the shared expanded flag.
 */
package app.currency

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.MenuAnchorType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@OptIn(ExperimentalMaterial3Api::class)
internal class TrailingIconContent(
  private val scope: ExposedDropdownMenuBoxScope,
  private val expanded: MutableState<Boolean>,
) {
  @Composable
  fun Content(tint: Color) {
    val modifier = with(scope) { Modifier.menuAnchor(MenuAnchorType.SecondaryEditable) }
    TrailingDropdownIcon(expanded = expanded.value, tint = tint, modifier = modifier)
  }
}

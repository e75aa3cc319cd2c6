/*
 * Draws one placeholder row by taking the list entry at the given index and passing it to the row
 * composable, always unselected.
 */
package app.solnolin.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.crm.SelectableLO

internal class ItemContentRenderer(private val list: List<SelectableLO?>, private val loRow: @Composable (SelectableLO?, Boolean) -> Unit) {
  @Composable
  fun renderRow(itemScope: LazyItemScope, index: Int) {
    
    val lo = list.get(index)
    
    loRow(lo, false)
  }
}

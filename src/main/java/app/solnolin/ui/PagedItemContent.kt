/*
 * Renders one paged row. It takes the entry at an index from the paging items and passes it to the
 * row composable, along with whether its id is in the selected set. Rows whose entry has not
 * loaded yet draw nothing.
 */
package app.solnolin.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems
import app.crm.SolnoLinState
import app.crm.SelectableLO

internal class PagedItemContent(private val pagedLOs: LazyPagingItems<SelectableLO>, private val stateProvider: () -> SolnoLinState, private val loRow: @Composable (SelectableLO?, Boolean) -> Unit) {
  @Composable
  fun renderItem(itemScope: LazyItemScope, index: Int) {
    
    val item = pagedLOs.get(index)
    val selectedGuids = stateProvider().selectedGuids
    
    // The derived flag is keyed on the current selected set, so a new set rebuilds it and later
    // reads go back through the provider.
    val selectedState = remember(selectedGuids) {
      derivedStateOf(calculation = fun (): Boolean {
        return stateProvider().selectedGuids.contains(item?.id)
      })
    }
    
    if (item != null) {
      loRow(item, selectedState.value)
    }
  }
}

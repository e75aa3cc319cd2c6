/*
 * Builds a search screen: a search field above one of three views, namely a network error, a
 * no-results state, or a lazy list of paged entries. SearchContent gets the paging flow from the
 * state provider and collects it into paging items. It then picks the view from the refresh and
 * append load states. populateLazyColumn fills the list with one row per paged position, keyed by
 * entry id, and adds null placeholder rows while more pages remain. Each row is drawn by the
 * caller's loRow composable. LabeledCheckbox draws a name with a switch, and LoadingPlaceholder
 * draws a shimmering bar.
 */
package app.solnolin.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import app.design.ThemeAccessors
import app.graphql.ResourceIds2
import app.forms3.debouncedClickable
import app.forms3.skeletonShimmer as skeletonPlaceholder
import app.ui2.SnuiTextField as SearchField
import app.ui2.SnuiSwitch as drawSwitch
import app.animation.NetworkErrorState
import app.animation.ContactSearchState
import app.crm.SolnoLinState
import app.crm.SelectableLO

/**
 * The caller owns the checked state: a click on the row or the switch only reports the new value,
 * which must come back in as checked.
 */
@Composable
fun LabeledCheckbox(lo: SelectableLO, checked: Boolean, modifier: Modifier = Modifier, onCheckedChange: (Boolean) -> Unit) {
  val context: Context = LocalContext.current
  val typography = ThemeAccessors.typography
  val primaryTypography = typography.body1
  val secondaryTypography = typography.body2
  // Checked rows use body1 for the name and unchecked rows use body2, so the selected entry stands
  // out.
  val textType: TextStyle = if (checked) primaryTypography else secondaryTypography
  val accent = ThemeAccessors.localColorScheme.brand
  Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, content = {
    
    Row(
        modifier = Modifier.debouncedClickable(enabled = true, onClick = { toggleChecked(onCheckedChange, checked) }).padding(vertical = 16.dp).fillMaxWidth()
    ) {
      Text(
          text = remember(checked) {
            buildAnnotatedString { 
              pushStyle(textType.toSpanStyle())
              append(lo.fullName)
              // For the entry flagged as me, adds a space and the localized me label in the brand
              // color, layered over the base span style.
              if (lo.isMe) 
              {
                append(" ")
                pushStyle(textType.copy(color = accent).toSpanStyle())
                append(context.getString(ResourceIds2.meLabel))
              }
            }
          },
          modifier = Modifier.weight(1.0f, true),
          style = secondaryTypography
      )
      // The switch reports its own new value directly, while the row click derives it with
      // toggleChecked.
      drawSwitch(
          checked = checked,
          onCheckedChange = onCheckedChange
      )
    }
    
    Divider()
  })
}

/**
 * Reports the opposite of the current value, so a row click toggles just as the switch does.
 */
private fun toggleChecked(onCheckedChange: (Boolean) -> Unit, checked: Boolean) {
  onCheckedChange(!checked)
}

@Composable
fun LoadingPlaceholder(modifier: Modifier = Modifier) {
  // A fixed 160 by 20 dp bar with vertical padding, always shimmering.
  Box(modifier = modifier.padding(vertical = 16.dp).size(width = 160.dp, height = 20.dp).skeletonPlaceholder(visible = true).fillMaxWidth())
}

/**
 * The search text is owned by the caller: typing only calls onSearchChanged, and the field shows
 * whatever searchState the provider returns on the next composition.
 */
@Composable
fun SearchContent(stateProvider: () -> SolnoLinState, modifier: Modifier = Modifier, onSearchChanged: (TextFieldValue) -> Unit, loRow: @Composable (SelectableLO?, Boolean) -> Unit) {
  val state = stateProvider()
  val loadingData = state.loPagingData
  val pagedLOs = loadingData.collectAsLazyPagingItems()
  val listState = rememberLazyListState()
  // collectAsLazyPagingItems yields a new object when the state's paging flow changes, so a new
  // result source scrolls the list back to the first row.
  LaunchedEffect(key1 = pagedLOs, block = { listState.animateScrollToItem(0) })
  Column(modifier = modifier, content = {
    
    SearchField(
        value = stateProvider().searchState,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
        onValueChange = onSearchChanged
    )
    if (pagedLOs.loadState.refresh is LoadState.Error && pagedLOs.itemCount == 0) 
    {
      // Shown only when the refresh failed and nothing is loaded, so a failed refresh with items
      // already loaded still shows the list.
      NetworkErrorState()
    } 
    else
    {
      // Reached only when no empty refresh has failed. An exhausted source with no items counts
      // as no results.
      if (pagedLOs.loadState.append.endOfPaginationReached && pagedLOs.itemCount <= 0) 
      {
        ContactSearchState()
      }
      else
      {
        // The list is shown in every other case, including while the first page is still loading.
        LazyColumn(
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            content = {
              populateLazyColumn(pagedLOs, stateProvider, loRow, this)
            })
      }
    }
  })
}

private fun populateLazyColumn(pagedLOs: LazyPagingItems<SelectableLO>, stateProvider: () -> SolnoLinState, loRow: @Composable (SelectableLO?, Boolean) -> Unit, lazyColumnScope: LazyListScope) {
  val contentLambda = PagedItemContent(pagedLOs, stateProvider, loRow)
  
  // itemKey uses the entry id for loaded entries and a per-index placeholder key for entries not
  // yet loaded, so rows keep their state when pages arrive.
  lazyColumnScope.items(count = pagedLOs.itemCount, key = pagedLOs.itemKey { itemKey(it) }, itemContent = { index ->
    contentLambda.renderItem(this, index)
  })
  // Placeholder rows while further pages are still to be loaded
  if (!pagedLOs.loadState.append.endOfPaginationReached) 
  {
    // An empty list gets 16 placeholder rows to fill the screen; a partly loaded list gets 3
    // trailing rows below its last entry.
    val itemsToLoad = if (pagedLOs.itemCount == 0) 16 else 3
    
    // Every entry is null, so each placeholder row passes null to loRow with selection false.
    val itemList = arrayOfNulls<SelectableLO>(itemsToLoad).asList()
    val keyCalculator = NullKeyFunction
    val listCopy = itemList
    
    // Placeholders get no key, and their content type is NullKeyFunction applied per index, so all
    // of them share a null content type.
    lazyColumnScope.items(count = itemList.size, key = null, contentType = ItemKeyFunction(keyCalculator, listCopy), itemContent = { index ->
      ItemContentRenderer(listCopy, loRow).renderRow(this, index)
    })
  }
}

/**
 * The entry id serves as the stable list key for loaded rows.
 */
private fun itemKey(lo: SelectableLO): String {
  return lo.id
}

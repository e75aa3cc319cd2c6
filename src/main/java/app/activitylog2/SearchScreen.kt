/*
 * Builds a search screen over a loan's activity log. SearchScreen gets ActivityLogViewModel,
 * starts loading the loan's activities once, and exposes the view model's search text and paging
 * flow as state. SearchContent reads these through lambdas and collects the flow into lazy items.
 * It then shows a loading placeholder, an error or empty state, or the search field above the
 * result list. Typed text reaches the view model only when it matches the letter regex, and
 * pulling the list refreshes the paged entries.
 */
package app.activitylog2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import app.activitylog.ActivityLogEntry
import app.activitylog.ActivityLogViewModel
import app.ui.cards.EmptyState
import app.animation.SNUIListItem
import app.animation.SnuiScaffold
import app.animation.rememberSnuiScaffoldState
import app.design.Illustration
import app.forms3.getLetterRegex as searchTextRegex
import app.loan2.LoanKey
import app.ui2.SearchField
import app.ui2.SnuiTopAppBar as toolbarContent
import app.solnolin.ui.LoadingPlaceholder as SearchLoadingPlaceholder
import kotlinx.coroutines.flow.Flow

/**
 * Searches the entries that [ActivityLogViewModel] loads for the given loan.
 */
@Composable
fun SearchScreen(
    loanKey: LoanKey,
    modifier: Modifier = Modifier,
    onBack: () -> Unit
) {
    // viewModel() returns the instance scoped to the current owner, so recompositions reuse the
    // same view model.
    val activityViewModel: ActivityLogViewModel = viewModel()
    // Keyed on Unit, the load runs once when the screen enters composition; a later change of
    // loanKey does not reload.
    LaunchedEffect(Unit) { activityViewModel.loadActivities(loan = loanKey) }

    // Both states are passed down as lambdas, so their values are read inside SearchContent rather
    // than here.
    val searchFieldState = activityViewModel.textStateFlow.collectAsState()
    val pagingEntries = activityViewModel.pagingData.collectAsState()

    SearchContent(
        modifier = modifier,
        searchStateProvider = { searchFieldState.value },
        entries = { pagingEntries.value },
        onBack = onBack,
        onSearch = activityViewModel::updateText)
}

/**
 * The pull-refresh APIs used below require ExperimentalMaterialApi.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
private fun SearchContent(
    modifier: Modifier = Modifier,
    searchStateProvider : () -> TextFieldValue,
    entries : () -> Flow<PagingData<ActivityLogEntry>>,
    onSearch : (TextFieldValue) -> Unit,
    onBack: () -> Unit
) {
    SnuiScaffold(
        modifier = modifier,
        state = rememberSnuiScaffoldState(),
        topBar = {
            toolbarContent(
                centerTitle = true,
                navigationIcon = { NavigationIconContent(onBack) },
                title = { Text("Search") })
    },
) { innerPadding ->
        val interactionSource = remember { MutableInteractionSource() }
        // entries() is read on each recomposition, so if the view model emits a new flow, that
        // flow is the one collected.
        val pagingEntries = entries().collectAsLazyPagingItems()
        // Only refreshes started by pulling the list show the refresh indicator.
        var refreshCalled by remember { mutableStateOf(false) }
        // Cleared once a result row is shown; the loading and empty states only apply before that.
        var initialLoad by remember { mutableStateOf(true) }
        // Refresh loads caused by the initial load or by typing leave refreshCalled false, so they
        // do not spin the pull indicator.
        val pullRefreshState = rememberPullRefreshState(
            refreshing = pagingEntries.loadState.refresh == LoadState.Loading && refreshCalled,
            onRefresh = {
                refreshCalled = true
                pagingEntries.refresh()
            }
        )
        Box(modifier = Modifier.padding(innerPadding).pullRefresh(pullRefreshState)) {
            // Branch order matters. After any row has been shown, initialLoad is false, so a later
            // refresh falls through to the list instead of swapping in the placeholder.
            if (pagingEntries.loadState.refresh is LoadState.Loading && initialLoad) {
                SearchLoadingPlaceholder(Modifier)
            } else if (pagingEntries.loadState.refresh is LoadState.Error && pagingEntries.itemCount == 0) {
                EmptyState(Illustration.NetworkError, message = { Text("Unable to load results") })
            } else if (pagingEntries.loadState.refresh is LoadState.NotLoading && pagingEntries.itemCount == 0 && initialLoad) {
                EmptyState(Illustration.EmptyBox, message = { Text("No results") })
            } else {
                // The search field exists only in this branch, so it is hidden during the
                // placeholder, error and empty states.
                Column {
                    // Each keystroke clears refreshCalled, so the reload caused by new text does
                    // not show the pull indicator.
                    SearchField(
                        value = searchStateProvider(),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 16.dp, bottom = 8.dp),
                        interactionSource = interactionSource,
                        onValueChange = {
                            refreshCalled = false
                            val text = it.text
                            if (searchTextRegex().matches(text)) {
                                // Text failing the regex never reaches the view model, and since
                                // the field's value comes from it, the field keeps its previous
                                // text.
                                onSearch(it)
                            }
                        }
                    )
                    LazyColumn {
                        // Rows are keyed by entry id, which must be unique among loaded items
                        // because LazyColumn rejects duplicate keys. Composing any row clears
                        // initialLoad for the rest of this composition.
                        items(count = pagingEntries.itemCount, key = pagingEntries.itemKey { it.id }) { index ->
                            initialLoad = false
                            // Indexing the paged items also tells Paging which position is being
                            // viewed, which can trigger the next page load. The entry may be null,
                            // and each row part accepts null.
                            val entry = pagingEntries[index]
                            // The headline slot shows the action message and the leading slot
                            // shows the icon.
                            SNUIListItem(
                                headlineContent = { ResultFooterContent(entry) },
                                supportingContent = { DetailLineContent(entry) },
                                leadingContent = { ResultHeadlineContent(entry) }
                            )
                        }
                        // A trailing spinner stays at the end until the append load reports the
                        // end of pagination.
                        if (!pagingEntries.loadState.append.endOfPaginationReached) {
                            item { CircularProgressIndicator() }
                        }
                    }
                }
            }
            // The indicator is drawn last in the Box, so it overlays whichever branch is shown,
            // using the same refreshing condition as the pull state.
            PullRefreshIndicator(
                refreshing = pagingEntries.loadState.refresh == LoadState.Loading && refreshCalled,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }
}
